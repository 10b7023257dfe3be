package g50.parts;

/**
 * A component with click panels should implement this interface
 * to handle their clicks.
 */
public interface ClickPanelInterface
{
	/**
	 * A click panel was clicked.
	 * @param sender The ClickPanel.
	 */
	public void clickPanelPress(Object sender);
}
