package g50.parts;

/**
 * A component with any number of peripheral units should
 * implement this interface to handle ("select") them.
 */
public interface AeSelectorInterface
{
	/**
	 * Selects the peripheral unit associated with the specified
	 * AE table.
	 * @param sender The AE table associated with the peripheral
	 *               unit to handle.
	 */
	public void selectAe(AeSelector sender);
}
