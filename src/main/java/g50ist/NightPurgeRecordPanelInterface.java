/*
 * Receives the row panel that was pressed inside its selectable area.
 */
package g50ist;

public interface NightPurgeRecordPanelInterface {
	public abstract void pressNightPurgeRecordPanel(NightPurgeRecordPanel Caller) ;
}
