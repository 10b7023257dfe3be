/*
 * Callbacks a PatternPanel fires for copy, paste and selector changes, passing itself.
 */
package g50ist;

/**
*	<b>PatternPanelInterface</b>
*	<p>
*
*/

public interface PatternPanelInterface
{
	
	public void patternPanelCopy(Object o);

	public void patternPanelPaste(Object o);

	public void patternPanelChanged(Object o);

}
