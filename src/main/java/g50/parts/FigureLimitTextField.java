package g50.parts;

// figure limited text field
public class FigureLimitTextField extends LimitTextField
{
	// character set
	private static final String ENABLED = "0123456789";
	
	// constructor
	public FigureLimitTextField(int length)
	{
		super(length);
		// Only the ten digits are accepted, and checkChar uses the same set.
		setEnabledString(ENABLED);
	}
	
	// check a single character
	public static String	checkChar(String chr)
	{
		return checkEnabled(chr, ENABLED);
	}
}
