package g50.parts;

/**
 * A component with select panels should implement this interface
 * to handle the user's clicks on them.
 */
public interface SelectPanelInterface
{
	/**
	 * A select panel was clicked. Its state has already changed
	 * where the panel changes it by itself.
	 * @param sender The panel that was clicked.
	 */
	public void SelectPanelPress(Object sender);
}
