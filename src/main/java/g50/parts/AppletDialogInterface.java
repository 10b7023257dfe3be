package g50.parts;

/**
 * A panel that shows a NewAppletDialog should implement this
 * interface to learn which of its buttons was pressed.
 * The sender is the dialog itself; its name is the id given to show.
 */
public interface AppletDialogInterface
{
	/**
	 * The left button (button1 of a two-button dialog) was pressed.
	 * @param sender The dialog.
	 */
	public void LeftButtonPress(Object sender);

	/**
	 * The only button of a one-button dialog was pressed.
	 * @param sender The dialog.
	 */
	public void CenterButtonPress(Object sender);

	/**
	 * The right button (button2 of a two-button dialog) was pressed.
	 * @param sender The dialog.
	 */
	public void RightButtonPress(Object sender);
}
