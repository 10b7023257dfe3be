/*
 * Callbacks that MeasureMCtPanel raises for offset button presses and for requests to change or
 * delete a sensor.
 */
package g50ist;

import g50.parts.ClickPanel;

/**
  * 異常検知設定（MCt）のイベント
  *
 **/
public interface MeasureMCtPanelInterface
{


    public void pushOffset(MeasureMCtPanel p);
    public void changeSensor(MeasureMCtPanel p,ClickPanel cp);
    public void deleteSensor(MeasureMCtPanel p,ClickPanel cp);

}
