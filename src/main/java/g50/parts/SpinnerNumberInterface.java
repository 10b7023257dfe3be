package g50.parts;

/**
 * A component with number spinners should implement this interface
 * to follow the user's changes.
 */
public interface SpinnerNumberInterface
{
	/**
	 * The user changed the number.
	 * @param sender The spinner.
	 */
	public void changeNumber(SpinnerNumber sender);

	/**
	 * The spinner's text field got the focus.
	 * @param sender The spinner.
	 */
	public void focusIn(SpinnerNumber sender);
}
