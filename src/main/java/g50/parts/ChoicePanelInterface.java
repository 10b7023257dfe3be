package g50.parts;

/**
 * A choice panel for peripheral units should
 * implement this interface.
 */
public interface ChoicePanelInterface
{
	/**
	 * Selects the peripheral unit associated with the specified
	 * choice panel.
	 * @param sender The choice panel associated with the peripheral
	 *               unit to select.
	 */
	public void itemChanged(ChoicePanel sender);
}
