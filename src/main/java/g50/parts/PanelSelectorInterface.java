package g50.parts;

/**
 * A component with panel selectors should implement this interface
 * to handle the user's choices.
 */
public interface PanelSelectorInterface
{
	/**
	 * An item of a panel selector was chosen.
	 * @param sender   The PanelSelector.
	 * @param selectNo The number of the chosen item.
	 */
	public void PanelSelectorPress(Object sender, int selectNo);
}
