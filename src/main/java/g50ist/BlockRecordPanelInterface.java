/*
 * Callback a BlockRecordPanel calls with itself when its structure panel is pressed.
 */
package g50ist;

/**
 * BlockRecordPanel用インターフェイス
 *
 */
public interface BlockRecordPanelInterface
  {
  public void blockRecordPanelPress(BlockRecordPanel panel);
  }
