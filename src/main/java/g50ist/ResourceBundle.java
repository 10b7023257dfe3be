/*
 * Loads locale-dependent text and numbers from properties files kept under resource/ next to this
 * class. A static initializer reads two files: an index that maps a caller's bundle name to a key
 * prefix, and a list of the language and language_country codes that have files. For each resource
 * base and locale, getBundle builds an array of up to three Properties, searched in the order
 * language_country, language, then the base file. Both the loaded files and the arrays are cached.
 * Each returned object pairs that array with the caller's prefix, and the getters look keys up
 * through it.
 */
package g50ist;

import java.awt.Dimension;
import java.awt.Point;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

/**
 * G50のリソースバンドル(ja) --> ( en )
 */
public class ResourceBundle {
	// リソースバンドルフォルダ
	private static final String RESOURCES_FOLDER = "resource/";

	// クラス毎のインデックスファイル
	private static final String INDEX_FILE_NAME = RESOURCES_FOLDER + "classIndex.properties";

	// リソースバンドル名
	private static final String DEFAULT_RESOURCE_BASE = "resources";

	// リソースバンドルファイル名拡張子
	private static final String FILE_EXTENTION = ".properties";

	// LOCALE対応状況設定ファイル
	private static final String SUPPORT_FILE = RESOURCES_FOLDER + "support.properties";
	/**
	 * Cache-key suffix for a resource base's default file, as in "resources/base".
	 */
	private static final String BASE = "base";

	// クラス・インデックス
	private static Properties indices = null;

	// キャッシュ用バッファ
	private static Hashtable cache = null;

	// クラス名・セット
	private static Hashtable bundleCache = null;

	// LOCALE対応状況
	private static Properties supportedLocales = null;

	// 個別インデックス
	private String classIndex = null;

	// LANG, COUNTRY毎のリソースバンドルの配列：{Locale.LANG+COUNTRY},{Locale.LANG},DefaultBundle
	private Properties[] properties = null;

	// リソース取得用クラス
	static Class bundleClass;

	// static 初期化子
	static {
		// キャッシュ
		cache = new Hashtable();
		bundleCache = new Hashtable();

		// クラス・インデックス
		indices = new Properties();
		InputStream inIndex = null;
		try {
			// Either file may be absent: a null URL leaves its Properties empty, and a read error
			// is only printed.
			URL urlIndex = (bundleClass != null ? bundleClass
					: (bundleClass = classForName("g50ist.ResourceBundle")))
					.getResource(INDEX_FILE_NAME);
			if (urlIndex != null) {
				inIndex = urlIndex.openStream();
				indices.load(inIndex);
				inIndex.close();
			}
		} catch (IOException e) {
			System.out.println("ResourceBundle: reading index failed");
		}

		// LOCALE対応状況
		supportedLocales = new Properties();
		InputStream inSupport = null;
		try {
			URL urlSupport = (bundleClass != null ? bundleClass
					: (bundleClass = classForName("g50ist.ResourceBundle")))
					.getResource(SUPPORT_FILE);
			if (urlSupport != null) {
				inSupport = urlSupport.openStream();
				supportedLocales.load(inSupport);
				inSupport.close();
			}
		} catch (IOException e) {
			System.out.println("ResourceBundle: reading support failed");
		}
	}

	/** static メソッド */
	public static synchronized ResourceBundle getBundle(String baseFileName,
			Locale locale) {
		return getBundle(DEFAULT_RESOURCE_BASE, baseFileName, locale);
	}

	public static ResourceBundle getBundle(String resourceBaseName,
			String baseFileName, Locale locale) {
		if (baseFileName == null) {
			return null;
		}
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// lang, seikenset country
		String lang = locale.getLanguage();
		// An empty language becomes "en" and an empty country becomes "$$"; for Locale.JAPAN and
		// the default base the key is "resources/ja_JP".
		if (lang == null || lang.length() == 0) {
			lang = "en";
		}
		String country = locale.getCountry();
		if (country == null || country.length() == 0) {
			country = "$$";
		}
		String lang_country = lang + "_" + country;
		String key = resourceBaseName + "/" + lang_country;
		String lang_seikenset = lang;
		String defaultBundleBase = resourceBaseName + "/" + BASE;
		String[] supportedBundleBases = { lang_country, lang_seikenset };
		ResourceBundle ret = null;

		// キャッシュに存在するか？
		Properties[] supportedBundles = null;
		// bundleCache and cache are keyed by resourceBaseName and locale, so each base name
		// keeps its own bundle set.
		Object obj = bundleCache.get(key);
		if (obj != null) {
			supportedBundles = (Properties[]) obj;
			ret = new ResourceBundle();
			String index = (String) indices.get(baseFileName);
			ret.classIndex = (index == null) ? "" : index + ".";
			ret.properties = supportedBundles;
			return ret;
		}

		// バンドル
		supportedBundles = new Properties[3];
		String supportedBundleBase = null;

		// 可能性のあるものを確認
		for (int i = 0; i < supportedBundleBases.length; i++) {
			// Only codes listed in the support file are loaded. For ja_JP with only "ja" listed,
			// slot 0 stays null and slot 1 comes from resource/resources_ja.properties.
			supportedBundleBase = supportedLocales.get(supportedBundleBases[i]) == null ? null
					: supportedBundleBases[i];
			if (supportedBundleBase == null) {
				supportedBundles[i] = null;
			} else {
				String cacheKey = resourceBaseName + "/" + supportedBundleBase;
				Properties b = (Properties) cache.get(cacheKey);
				// キャッシュに存在するか？
				if (b == null) {
					// キャッシュに存在していなければ処理
					b = loadProperties(RESOURCES_FOLDER + resourceBaseName
							+ "_" + supportedBundleBase + FILE_EXTENTION);
					if (b != null) {
						// An empty file is treated as missing and is left out of the file cache.
						if (b.isEmpty()) {
							b = null;
						} else {
							cache.put(cacheKey, b);
						}
					}
				}
				supportedBundles[i] = b;
			}
		}

		// ベースのロード
		Properties defaultBundle = (Properties) cache.get(defaultBundleBase);
		if (defaultBundle == null) {
			try {
				defaultBundle = loadProperties(RESOURCES_FOLDER
						+ resourceBaseName + FILE_EXTENTION);
				// Hashtable rejects a null value, so when the base file cannot be loaded the put
				// throws, the catch prints a note, and slot 2 stays null.
				cache.put(defaultBundleBase, defaultBundle);
			} catch (NullPointerException e) {
				System.out.println("ResourceBundle: base resource not found");
			}
		}
		supportedBundles[2] = defaultBundle;
		// キャッシュ(CountryBase)
		bundleCache.put(key, supportedBundles);

		// その他
		ret = new ResourceBundle();
		String index = (String) indices.get(baseFileName);
		ret.classIndex = (index == null) ? "" : index + ".";
		ret.properties = supportedBundles;
		return ret;

	}

	/** サポートされたリソースをプロパティにロード */
	private static Properties loadProperties(String f) {
		Properties p = null;
		InputStream in = null;
		try {
			// プロパティ
			URL url = (bundleClass != null ? bundleClass
					: (bundleClass = classForName("g50ist.ResourceBundle")))
					.getResource(f);
			in = url.openStream();
			p = new Properties();
			p.load(in);
			in.close();
		} catch (Exception e) {
			System.out.println("ResourceBundle:loadProperties exception. " + f);
		}
		return p;
	}

	/** プロパティを取得 */
	public String getString(String name) {
		// The index prefix is prepended, so with prefix "X." the name "Resource_FontName" is
		// looked up as "X.Resource_FontName". The first slot holding the key wins, and a key found
		// nowhere gives an empty string.
		String k = classIndex + name;
		Object obj = null;
		for (int i = 0; i < 3; i++) {
			if (properties[i] != null) {
				obj = properties[i].get(k);
				if (obj != null) {
					return (String) obj;
				}
			}
		}
		return "";
	}

	/** 値が数値と思われるプロパティを整数値に変換 */
	public int getInt(String name) {
		int ret;
		try {
			// A missing key yields "" and so 0, the same as any non-numeric value.
			ret = Integer.parseInt(getString(name));
		} catch (NumberFormatException e) {
			ret = 0;
		}
		return ret;
	}

	/** 座標（例："10,20"）をpointに変換 */
	public Point getPoint(String name) {
		Point p = new Point();
		String s = getString(name);
		int index = s.indexOf(',');
		// No comma, or a comma at index 0, leaves (0, 0). "10, 20" gives (10, 20), and "10,abc"
		// gives (10, 0), because x is set before parsing y fails.
		if (index > 0) {
			try {
				p.x = Integer.parseInt(s.substring(0, index).trim());
				p.y = Integer.parseInt(s.substring(index + 1).trim());
			} catch (NumberFormatException e) {
			} catch (StringIndexOutOfBoundsException e) {
			}
		}
		return p;
	}

	/** dimensionを取得　(point.xを横幅、point.yを高さと解釈) */
	public Dimension getDimension(String name) {
		Point p = getPoint(name);
		return new Dimension(p.x, p.y);
	}

	static Class classForName(String className) {
		try {
			// A missing class is rethrown as NoClassDefFoundError, an Error, so the IOException
			// and Exception handlers around the callers do not catch it.
			return Class.forName(className);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
