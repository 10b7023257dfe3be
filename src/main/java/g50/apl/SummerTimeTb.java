package g50.apl;

/**
 * サマータイムの国設定の定数<br>
 * 国コードは「ISOの国コード＋モード」で、モード0はその国の標準の切替規則です。
 * NAMEとCOUNTRY_CODE_ALLは同じ順に並べます。
 */
public interface SummerTimeTb {

    /**
     * 国名(画面表示)
     */
    public static final String[] NAME = {
        "Australia", "Austria", "Belgium", "Canada", "Czech Republic", "Denmark",
        "Finland", "France", "Germany", "Greece", "Hungary", "Ireland", "Italy",
        "Netherlands", "New Zealand", "Norway", "Poland", "Portugal", "Spain",
        "Sweden", "Switzerland", "United Kingdom", "United States"
    };

    /**
     * 国コード(CountryCodeの値)
     */
    public static final String[] COUNTRY_CODE_ALL = {
        "AU0", "AT0", "BE0", "CA0", "CZ0", "DK0",
        "FI0", "FR0", "DE0", "GR0", "HU0", "IE0", "IT0",
        "NL0", "NZ0", "NO0", "PL0", "PT0", "ES0",
        "SE0", "CH0", "GB0", "US0"
    };
}
// end of file
