package g50.parts;

/**
 *  コントローラ番号 (0: 本体, 1-3: 拡張) とグループ番号の組
 */
public class EcGroup
{
	private int Ec;
	private int Group;

	public EcGroup(int ec, int group)
	{
		Ec = ec;
		Group = group;
	}

	public int getEc()    { return Ec; }
	public int getGroup() { return Group; }

	/** The group number, with its controller in front ("ec-group") when it is not on M-NET. */
	public String toString() { return (Ec == 0) ? Integer.toString(Group) : Ec + "-" + Group; }
}
