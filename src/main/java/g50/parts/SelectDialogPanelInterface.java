package g50.parts;

/**
 * A panel that shows a SelectDialogPanel should implement this
 * interface to learn how the dialog was closed.
 */
public interface SelectDialogPanelInterface
{
	/**
	 * The OK button was pressed.
	 * @param sender The dialog.
	 */
	public void selectDialogOK(Object sender);

	/**
	 * The cancel button was pressed.
	 * @param sender The dialog.
	 */
	public void selectDialogCancel(Object sender);

	/**
	 * The dialog refused an input; the number tells which one.
	 * @param sender The dialog.
	 * @param error  The dialog's own error number.
	 */
	public void selectDialogError(Object sender, int error);
}
