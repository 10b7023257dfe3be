/*
 * Waits about 300 ms, then makes the owner's measureMCPanel visible; an interrupt only ends the
 * wait early.
 */
package g50ist;

final class MeasureMCtShowThread extends Thread {
  
  private final MeasureSettingsPanel owner;
	
  public void run(){
    try {
      Thread.sleep(300);
    } catch (InterruptedException e) { }
    
    owner.measureMCPanel.setVisible(true);
  }
    
     MeasureMCtShowThread(MeasureSettingsPanel panel,String name)
     {
     	super(name);
     	owner=panel;
     }
}
