/*
 * Callbacks through which an InterlockControlDataPanel reports data changes, button presses and
 * warning codes to its owner.
 */
package g50ist;

interface InterlockControlDataPanelInterface {
  void updateData(InterlockControlDataPanel editPanel, InterlockControlData data);
  void pressEdit(InterlockControlDataPanel editPanel);
  void pressSelectInput(InterlockControlDataPanel editPanel);
  void pressSelectOutput(InterlockControlDataPanel editPanel);
  void warningDialog(InterlockControlDataPanel editPanel, int iData);
}
