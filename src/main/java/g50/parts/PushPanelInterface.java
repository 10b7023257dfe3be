package g50.parts;

/**
 * A component with push panels should implement this interface
 * to handle their presses.
 */
public interface PushPanelInterface
{
	/**
	 * A push panel was pressed.
	 * @param sender The NewPushPanel that was pressed.
	 */
	public void PushPanelPress(Object sender);
}
