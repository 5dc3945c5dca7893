package oracle.portal.provider.v2.preference;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.portal.provider.v2.utils.ValidationError;
import oracle.webdb.utils.SimpleStringBuffer;

/**
 * A tool to copy Preference objects from one repository to another
 * and to fix locale metadata in one of the following ways...<p>
 *
 * <ol>
 *   <li>Remap locale names to their language component only
 *       (-remap language).</li>
 *   <li>Remap locale names to a full language and country locale
 *       name using a fixed lookup table (-remap locale).</li>
 * </ol><p>
 *
 * Example:<p>
 *
 * java oracle.portal.provider.v2.preference.MigrationTool
 * -mode file -remap language -countries GB,US<p>
 * -pref1UseHashing true<p>
 * -pref1RootDirectory j2ee/home/applications/jpdk/jpdk/WEB-INF/providers/sample<p>
 *
 * java oracle.portal.provider.v2.preference.MigrationTool<p>
 * -mode filetodb -remap locale -countries AR,MX<p>
 * -pref1UseHashing true<p>
 * -pref1RootDirectory j2ee/home/applications/jpdk/jpdk/WEB-INF/providers/sample/<p>
 * -pref2User portlet_prefs -pref2Password portlet_prefs<p>
 * -pref2URL jdbc:oracle:thin:@&lt;db host&gt;:&lt;db port&gt;:&lt;dbsid&gt;<p>
 *
 * Sample usage for upfixwpi:<p>
 *
 * java oracle.portal.provider.v2.preference.MigrationTool -upfixwpi upfixwpi.out -mode file<p>
 * -pref1UseHashing true<p>
 * -pref1RootDirectory j2ee/home/applications/jpdk/jpdk/WEB-INF/providers/sample<p>
 */
public class MigrationTool {
    //
    // This map contains ISO country codes to be used for the
    // remappings of the locale directories.
    //
    private static final String[][] LOCALES = new String[][] {
        { "ar", "ar_EG" },
        { "cs", "cs_CZ" },
        { "da", "da_DK" },
        { "de", "de_DE" },
        { "el", "el_GR" },
        { "en", "en_US" },
        { "es", "es_ES" },
        { "es_AR", "es_MX" },
        { "es_BO", "es_MX" },
        { "es_CL", "es_CL" },
        { "es_CO", "es_CO" },
        { "es_CR", "es_CR" },
        { "es_DO", "es_MX" },
        { "es_EC", "es_MX" },
        { "es_GT", "es_GT" },
        { "es_HN", "es_MX" },
        { "es_MX", "es_MX" },
        { "es_NI", "es_NI" },
        { "es_PA", "es_PA" },
        { "es_PE", "es_PE" },
        { "es_PR", "es_PR" },
        { "es_PY", "es_MX" },
        { "es_SV", "es_SV" },
        { "es_UY", "es_MX" },
        { "es_VE", "es_VE" },
        { "fi", "fi_FI" },
        { "fr", "fr_FR" },
        { "fr_CA", "fr_CA" },
        { "he", "he_IL" },
        { "hr", "hr_HR" },
        { "hu", "hu_HU" },
        { "it", "it_IT" },
        { "ja", "ja_JP" },
        { "ko", "ko_KR" },
        { "nl", "nl_NL" },
        { "no", "no_NO" },
        { "pl", "pl_PL" },
        { "pt", "pt_PT" },
        { "pt_BR", "pt_BR" },
        { "ro", "ro_RO" },
        { "ru", "ru_RU" },
        { "sk", "sk_SK" },
        { "sv", "sv_SE" },
        { "th", "th_TH" },
        { "tr", "tr_TR" },
        { "zh_CN", "zh_CN" },
        { "zh_HK", "zh_HK" },
        { "zh_SG", "zh_SG" },
        { "zh_TW", "zh_TW" },
        { "zh", "zh_CN" }
    };
    /**
     * Maps an old locale name to its target and is used only by -remap locale. A capacity of twice
     * the entries holds the table without a resize.
     */
    private static HashMap sLocaleMap = new HashMap(LOCALES.length*2);
    static {
        // Construct HashMaps to use for ISO country lookups
        for (int i=0; i<LOCALES.length; i++) {
            sLocaleMap.put(LOCALES[i][0], LOCALES[i][1]);
        }
    }//static

    /**
     * remapInstanceName lists only these two types.
     */
    private static final List sPrefTypes = new ArrayList();
    //
    // Parameter types of the reflective property setters
    //
    private static final Class[] PARAMETER_TYPES = new Class[] {
        String.class
    };
    /**
     * analyzeLocales reads only default preferences, so -remap never renames user preferences.
     */
    private static final List DEFAULT_PREFS = Collections.singletonList(
        "oracle.portal.provider.v2.default"
    );
    //
    // These constants determine how locale metadata is to be remapped
    //
    private static final int REMAP_MODE_NONE = 0;
    private static final int REMAP_MODE_LANGUAGE = 1;
    private static final int REMAP_MODE_LOCALE = 2;
    private static final int BUFFER_SIZE = 1024;
    //
    // These attributes are used just to migrate data from one
    // PreferenceStore to another
    //
    private boolean mIsUpgradeMode = false;
    private boolean mIsRemapInstanceName = false;
    private PreferenceStore mPrefStore1;
    private PreferenceStore mPrefStore2;
    private String mInstanceNameSrcFilename;
    //
    // This determines the way locale metadata is to be remapped
    //
    private int mRemapMode = REMAP_MODE_NONE;
    //
    // This determines the prefered countries to be used when
    // remapping the locale metadata
    //
    private String[] mCountryPrefs;
    static {
        //
        // We need both default and user preferences
        //
        sPrefTypes.add("oracle.portal.provider.v2.default");
        sPrefTypes.add("oracle.portal.provider.v2.user");
    }//static

    //
    // Constructor: parses the command line arguments.
    //
    public MigrationTool(String[] args) throws UsageException {
        //
        // Initially, look for the "-mode" options so that I
        // know if I am going into upgrade mode.
        //
        for(int i=0; i<args.length; i++) {
            // First pass: the stores must exist before any -pref option can call their setters. A
            // second -mode is refused.
            if (args[i].equalsIgnoreCase("-mode")) {
                if (i+1 >= args.length || mPrefStore1 != null)
                    throw new UsageException();
                String mode = args[i+1];
                //
                // In filetofile mode, we need to create 2 FilePreferenceStores
                // with the pref1 and pref2 prefixes.
                //
                if (mode.equalsIgnoreCase("filetofile")) {
                    mPrefStore1 = new FilePreferenceStore();
                    mPrefStore2 = new FilePreferenceStore();
                }
                //
                // In filetodb mode, we need to create a
                // FileStore with the pref1 prefix
                // and a DBStore with the pref2 prefix
                //
                else if (mode.equalsIgnoreCase("filetodb")) {
                    mPrefStore1 = new FilePreferenceStore();
                    mPrefStore2 = new MigrationDBPreferenceStore();
                }
                //
                // In dbtodb mode we need to create 2 DBPreferenceStore
                // with the pref1 and pref2 prefix.
                //
                else if (mode.equalsIgnoreCase("dbtodb")) {
                    mPrefStore1 = new MigrationDBPreferenceStore();
                    mPrefStore2 = new MigrationDBPreferenceStore();
                }
                //
                // In dbtofile mode we need to create a
                // DBPreferenceStore with the pref1 prefix
                // and a FileStore with the pref2 prefix
                //
                else if (mode.equalsIgnoreCase("dbtofile")) {
                    mPrefStore1 = new MigrationDBPreferenceStore();
                    mPrefStore2 = new FilePreferenceStore();
                }
                //
                // Only one PreferenceStore to create. The detail
                // will be specified in the pref1 prefix.
                //
                else if (mode.equalsIgnoreCase("file")) {
                    mPrefStore1 = new FilePreferenceStore();
                    mIsUpgradeMode = true;
                }
                else if (mode.equalsIgnoreCase("db")) {
                    mPrefStore1 = new MigrationDBPreferenceStore();
                    mIsUpgradeMode = true;
                }
                else {
                    throw new UsageException();
                }
                // Skips the mode value.
                i++;
            }
        }//for

        //
        // A PreferenceStore must have been identified by -mode
        //
        if (mPrefStore1 == null)
        {
            throw new UsageException();
        }
        // These names appear in validation messages.
        mPrefStore1.setName("pref1");
        if (!mIsUpgradeMode) {
            mPrefStore2.setName("pref2");
        }

        //
        // With PreferenceStore implementations identified, we can
        // try to set the various attributes on these objects
        //
        for(int i=0; i<args.length; i++) {
            // The prefix match ignores case, but the rest keeps its case. Example:
            // "-pref1RootDirectory x" calls setRootDirectory("x") on store 1.
            if (args[i].toLowerCase().startsWith("-pref1")) {
                if (i+1 >= args.length)
                    throw new UsageException();
                setProperty(mPrefStore1, args[i].substring(6), args[++i]);
            }
            //
            // Accept Pref2 specifications only if
            // there is no upgrade operation
            //
            else if (args[i].toLowerCase().startsWith("-pref2") && !mIsUpgradeMode) {
                if (i+1 >= args.length)
                    throw new UsageException();
                setProperty(mPrefStore2, args[i].substring(6), args[++i]);
            }
            else if (args[i].equalsIgnoreCase("-remap")) {
                if (i+1 >= args.length || mRemapMode != REMAP_MODE_NONE)
                    throw new UsageException();
                String remapMode = args[i+1];
                if (remapMode.equalsIgnoreCase("language")) {
                    mRemapMode = REMAP_MODE_LANGUAGE;
                }
                else if (remapMode.equalsIgnoreCase("locale")) {
                    mRemapMode = REMAP_MODE_LOCALE;
                }
                else {
                    throw new UsageException();
                }
                i++;

            }
            else if (args[i].equalsIgnoreCase("-countries")) {
                if (i+1 >= args.length || mCountryPrefs != null)
                    throw new UsageException();
                String countries = args[i+1];
                StringTokenizer tokens = new StringTokenizer(countries, ",");
                // The list order is the priority: countryPos returns the index, and a lower index
                // wins in analyzeLocales.
                mCountryPrefs = new String[tokens.countTokens()];
                int counter = 0;
                while (tokens.hasMoreTokens()) {
                    String country = tokens.nextToken();
                    // Each code must be exactly two letters from A to Z; lower case is refused.
                    if (country.length()!=2) {
                        System.err.println("Two letter country codes should be separated by a comma");
                        throw new UsageException();
                    }
                    char c1 = country.charAt(0);
                    char c2 = country.charAt(1);
                    if ( c1<'A' || c1>'Z' || c2<'A' || c2>'Z' ) {
                        System.err.println("Two letter country codes should be separated by a comma");
                        throw new UsageException();
                    }
                    mCountryPrefs[counter++] = country;
                }
                i++;
            }
            else if (args[i].equalsIgnoreCase("-upfixwpi")) {
                mIsRemapInstanceName = true;
                if (i+1 >= args.length) {
                    throw new UsageException();
                }
                mInstanceNameSrcFilename = args[i+1];
                i++;
            }
            else if (args[i++].equalsIgnoreCase("-mode")) {
                // Covered earlier in the code
            }
            else {
                throw new UsageException();
            }
        }//for

        //
        // Either of the options -remap or -upfixwpi must be specified
        //
        if (mIsUpgradeMode && mRemapMode == REMAP_MODE_NONE && !mIsRemapInstanceName) {
            System.err.println("For mode file/db it is mandatory that you specify -remap or -upfixwpi argument");
            throw new UsageException();
        }

        // Renaming instances happens within one store.
        if (mIsRemapInstanceName && !mIsUpgradeMode) {
            System.err.println("When -upfixwpi is specified, mode must be file or db");
            throw new UsageException();
        }

        //
        // Now validate the PreferenceStore objects. This does not
        // guarantee that they will work since the are still some
        // environmental factors that could limit the success of
        // using these stores.
        //
        String context = ValidationError.newContext(null, "MigrationTool", null);
        ValidationError e = new ValidationError();
        // validate is more than a check: the DB store builds its DataSource here, so it must run
        // before a store is used.
        mPrefStore1.validate(context, e);
        if (!mIsUpgradeMode) {
            mPrefStore2.validate(context, e);
        }

        // All errors of both stores are printed before giving up.
        if (!e.isEmpty()) {
            for(Iterator i=e.iterator(); i.hasNext();) {
                ValidationError.Error vError = (ValidationError.Error)i.next();
                System.err.println(vError.getContext());
                System.err.print("    ");
                System.err.print(vError.getError());
                String values = vError.getValues();
                if (values != null) {
                    System.err.print(" (");
                    System.err.print(values);
                    System.err.print(")");
                }
                System.err.println();
            }
            System.err.println();
            throw new UsageException();
        }
    }//MigrationTool

    //
    // Constructor
    //
    public MigrationTool(PreferenceStore pStore1, PreferenceStore pStore2) {
        // This constructor parses and validates nothing. The tool is in migrate mode with no
        // remapping, and the stores must already be ready.
        mPrefStore1 = pStore1;
        mPrefStore2 = pStore2;
    }//MigrationTool

    //
    // Command line entry point.
    //
    public static void main(String[] args) throws Exception {
        try {
            MigrationTool migrationTool = new MigrationTool(args);
            // -upfixwpi takes precedence: when it is given, -remap is parsed but not applied.
            if (migrationTool.mIsRemapInstanceName) {
                migrationTool.remapInstanceName();
            }
            else {
                //
                // The Map from key of old locale (most specific locale) to
                // new locale name.
                Map oldToNewLocaleMap =
                    (migrationTool.mRemapMode == REMAP_MODE_NONE) ?
                        Collections.EMPTY_MAP
                        : migrationTool.analyzeLocales();

                if (migrationTool.mIsUpgradeMode) {
                    migrationTool.upgrade(oldToNewLocaleMap);
                }
                else {
                    migrationTool.migrate(oldToNewLocaleMap);
                }
            }
        }
        catch(UsageException e) {
            usage();
            // Only usage errors end with status 1; other exceptions leave main.
            System.exit(1);
        }
    }//main

    /**
     * Moves customizations whose context path contains the old instance
     * name to the new instance name. The pairs of names are provided in a
     * file passed to this tool through the command line, one pair per line.
     */
    private void remapInstanceName()
    throws IOException, PreferenceStoreException {
        // Each line holds an old and a new instance name, separated by white space. A line with
        // fewer than two tokens, a blank one included, throws NoSuchElementException.
        BufferedReader reader = new BufferedReader(new FileReader(mInstanceNameSrcFilename));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                StringTokenizer tokenizer = new StringTokenizer(line.trim());
                String srcInstanceName = tokenizer.nextToken();
                String dstInstanceName = tokenizer.nextToken();
                System.out.println("Updating " + srcInstanceName + " to " + dstInstanceName);

                // The store is listed again for every line, so a later line sees the moves made by
                // earlier ones.
                Iterator i = mPrefStore1.list("", sPrefTypes);
                boolean updated = false;
                while(i.hasNext()) {
                    Preference srcPref, dstPref;
                    srcPref = (Preference)i.next();
                    String srcCtxPath = srcPref.getContextPath();
                    String dstCtxPath;
                    // start and end indices of instance name - inclusive
                    int startIndex;
                    int endIndex;
                    // Startindex of instance name is 2nd separator
                    startIndex = srcCtxPath.indexOf("/", srcCtxPath.indexOf("/")+1);
                    // Endindex of instance name is the first underscore after startindex
                    endIndex = srcCtxPath.indexOf('_', startIndex);
                    // Paths with fewer than two / characters, or no _ after the second /, are left
                    // alone.
                    if (startIndex < 0 || endIndex < 0)
                        continue;
                    String currInstanceName = srcCtxPath.substring(startIndex+1, endIndex);

                    if(currInstanceName.equals(srcInstanceName) == false){
                        // Nothing to do for current customization
                        continue;
                    }
                    dstCtxPath = srcCtxPath.substring(0, startIndex+1)
                        + dstInstanceName + srcCtxPath.substring(endIndex);
                    System.out.println("  Updating " + srcPref.getContextPath() + " to " + dstCtxPath);
                    updated = true;
                    dstPref = new Preference(dstCtxPath, srcPref.getName(), srcPref.getType(), srcPref.getDataClassName());
                    try {
                        // overwrite is false, so an existing target is kept and the source is not
                        // destroyed.
                        mPrefStore1.copy(srcPref, dstPref, false);
                    }
                    catch (EntryAlreadyExistsException eae) {
                        System.out.println("  Error: The new entry already exists. It will not be overwritten.");
                        continue;
                    }
                    catch (PreferenceStoreException pse) {
                        System.out.println("  Error: PreferenceStoreException raised during copy. Ignoring this update and continuing.");
                        continue;
                    }
                    // The source is destroyed only after its copy succeeded; a failure here ends
                    // the run.
                    mPrefStore1.destroy(srcPref);
                }
                if(updated == false) {
                    System.out.println("  No customizations updated.");
                }
            }
        }
        finally {
            try {
                reader.close();
            }
            catch (IOException ioe) {
                ioe.printStackTrace(System.err);
            }
        }
    }//remapInstanceName


    //
    // Upgrade the data from the PreferenceStore1
    //
    private void upgrade(Map oldToNewLocationMap)
    throws PreferenceStoreException, IOException {
        Preference pref, newPref;
        byte[] buffer = new byte[BUFFER_SIZE];
        int numBytes;

        // Keys are the old preferences and values their new names, as built by analyzeLocales.
        for(Iterator e=oldToNewLocationMap.keySet().iterator(); e.hasNext();) {
            pref = (Preference)e.next();
            try {
                newPref = newPrefObj(pref, (String)oldToNewLocationMap.get(pref));
                System.out.print("Moving ");
                System.out.print(pref.getReferencePath());
                System.out.print(" to ");
                System.out.print(newPref.getReferencePath());
                System.out.print(" ... ");
                InputStream is = mPrefStore1.getInputStream(pref);
                // Both streams are on store 1: the data moves within it and replaces any target.
                OutputStream os = mPrefStore1.getOutputStream(newPref, true);
                while((numBytes=is.read(buffer)) != -1) {
                    os.write(buffer, 0, numBytes);
                }
                is.close();
                // The output is closed before the source is destroyed, and the DB store writes its
                // row only on close.
                os.close();
                mPrefStore1.destroy(pref);
                System.out.println("completed");
            } catch (Exception ex) {
                System.err.println("Error during UPGRADE of:");
                System.err.println(pref.getReferencePath());
                ex.printStackTrace(System.err);
            }
        }

        System.out.println("Upgrade complete.");
    }//upgrade

    //
    // Migrate the data between the two PreferenceStore
    //
    public void migrate(Map oldToNewLocationMap)
    throws PreferenceStoreException, IOException
{
        byte[] buffer = new byte[BUFFER_SIZE];
        int numBytes;

        // Every preference is copied, and store 1 is left unchanged.
        Iterator iter = mPrefStore1.list("");
        while(iter.hasNext())
        {
            Preference pref = (Preference) iter.next();
            try
            {
                Preference newPref = pref;
                String newLocation = (String)oldToNewLocationMap.get(pref);
                // Only preferences in the locale map get a new name.
                if(newLocation != null) {
                  newPref = newPrefObj(pref, newLocation);
                }
                System.out.print("Copying ");
                System.out.print(pref.getReferencePath());
                System.out.print(" to ");
                System.out.print(newPref.getReferencePath());
                System.out.print(" ... ");
                InputStream is = mPrefStore1.getInputStream(pref);
                // overwrite is true, so existing targets in store 2 are replaced.
                OutputStream os = mPrefStore2.getOutputStream(newPref, true);
                while((numBytes=is.read(buffer)) != -1)
{
                    os.write(buffer, 0, numBytes);
                }
                is.close();
                os.close();
                System.out.println("completed");
            }
            catch (Exception ex)
{
                System.err.println("Error during MIGRATION of:");
                System.err.println(pref.getReferencePath());
                ex.printStackTrace(System.err);
            }
        }

        System.out.println("Migration complete.");
    }//migrate

    //
    // Perform the locale analysis on the PreferenceStore1 based on the
    // user's preferred countries (through the -countries argument) to
    // identify remapping operations.
    //
    private Map analyzeLocales() throws PreferenceStoreException {
        HashMap locMap = new HashMap();
        // Only default preferences are analyzed; the preference name is the locale.
        Iterator iter = mPrefStore1.list("", DEFAULT_PREFS);
        Preference newPref;
        String newLocation, candidateLocation;
        Preference pref;

        System.out.print("Analyzing locale data ... ");

        //
        // Iterate over all the preferences store in mPrefStore1 to
        // assess their locale and map them according to the scheme
        // defined
        //
        while(iter.hasNext()) {
            pref = (Preference)iter.next();
            String currLocale = pref.getName();
            // Preferences without a locale name are not migrated
            if (currLocale == null || currLocale == "") {
                continue;
            }
            newLocation = remapLocale(currLocale);
            // A locale that maps to itself needs no move.
            if (!newLocation.equals(currLocale)) {
                newPref = newPrefObj(pref, newLocation);
                // If the target already exists, nothing to do
                if (mPrefStore1.exists(newPref)) {
                    continue;
                }
                // Find candidate mapping to the same new location
                candidateLocation = (String)locMap.get(newPref);
                // Without -countries, the first locale listed for a target keeps it.
                if (candidateLocation == null) {
                    //
                    // This is the first time the current preference has
                    // the same target as this preference.
                    //
                    locMap.put(newPref, pref.getName());
                }
                else if (mCountryPrefs == null) {
                    //
                    // This is the second time that the current preference
                    // find a target already found, but there is no rules
                    // to help us choose, so let's just continue
                    //
                }
                else {
                    //
                    // We have several locales mapping to the same
                    // target preference name. Analyze which
                    // locale should be kept for that new preference
                    // name.
                    //
                    int countrySep;
                    int countryRank;
                    // Example with -remap language -countries AR,MX: es_AR and es_MX both map to
                    // es. es_AR ranks 0 and es_MX ranks 1, so es_AR is kept whichever comes first.
                    countrySep = currLocale.indexOf('_');
                    //
                    // The locale does not have a country code so it cannot
                    // possibly be the new candidate
                    //
                    if (countrySep <= 0)
                        continue;
                    // A country missing from -countries never replaces a candidate.
                    countryRank = countryPos(currLocale.substring(countrySep+1));
                    // No rank for this country code, nothing to do
                    if (countryRank <= -1)
                        continue;
                    //
                    // Get the country code from the preference name
                    // that is currently a candidate
                    //
                    candidateLocation = (String)locMap.get(newPref);
                    countrySep = candidateLocation.indexOf('_');
                    //
                    // The candidate does not have a country code so it
                    // is replaced by the current locale.
                    //
                    if (countrySep <= 0) {
                        locMap.put(newPref, pref.getName());
                        continue;
                    }
                    int libRank;
                    libRank =
                        countryPos(candidateLocation.substring(countrySep+1));
                    // A lower index wins and a tie keeps the candidate. A candidate whose country
                    // is unlisted (rank -1) is always replaced.
                    if (libRank >= 0 && countryRank >= libRank) {
                        // The current country code is equal or lower in
                        // precedence. Therefore, I will never replace it
                        continue;
                    }
                    //
                    // Here, I need to replace the mapping
                    //
                    locMap.put(newPref, pref.getName());
                }
            }

        }

        //
        // Now implements the reverse mapping which maps new locations back
        // to the old location
        //
        HashMap retMap = new HashMap();
        String oldLocation;
        for(Iterator e=locMap.keySet().iterator(); e.hasNext();) {
            newPref = (Preference)e.next();
            oldLocation = (String)locMap.get(newPref);
            // The result maps each old preference to its new name, e.g. the es_AR preference to
            // "es".
            retMap.put(newPrefObj(newPref, oldLocation), newPref.getName());
        }
        System.out.println("completed.");

        return retMap;
    }//analyzeLocales

    //
    // Find the position of the countryCode in the mCountryPrefs array.
    // A negative value means that the code could not be found in the
    // array.
    //
    private int countryPos(String countryCode) {
        // Called only when -countries was given; mCountryPrefs is null otherwise.
        for(int i=0; i<mCountryPrefs.length; i++) {
            if (countryCode.equals(mCountryPrefs[i]))
                return i;
        }
        return -1;
    }//countryPos

    //
    // Construct a new Preference object from an existing one, but with a
    // new location.
    //
    private Preference newPrefObj(Preference oldPref, String newLoc)
    throws PreferenceStoreException {
        // Only the name changes; context path, type and data class are kept.
        return new Preference(
            oldPref.getContextPath(), newLoc, oldPref.getType(),
            oldPref.getDataClassName()
        );
    }//newPrefObj

    //
    // Set the named property with the indicated value.
    //
    private void setProperty(
        PreferenceStore prefStore, String propertyName, String propertyValue
    ) throws UsageException {
        int len = propertyName.length();
        // Builds the setter name: "rootDirectory" becomes "setRootDirectory", and "URL" becomes
        // "setURL".
        SimpleStringBuffer buffer = new SimpleStringBuffer(100)
            .append("set");
        if (len > 0) {
            buffer.append(Character.toUpperCase(propertyName.charAt(0)));
            if (len > 1) {
                buffer.append(propertyName.substring(1));
            }
        }
        try {
            // getMethod finds only public setters, inherited ones included, that take one String.
            // A missing setter, or one that throws, is a usage error.
            prefStore.getClass()
                .getMethod(buffer.toString(), PARAMETER_TYPES)
                .invoke(prefStore, propertyValue);
        }
        catch (NoSuchMethodException e) {
            throw new UsageException();
        }
        catch (IllegalAccessException e) {
            throw new UsageException();
        }
        catch (InvocationTargetException  e) {
            throw new UsageException();
        }

    }//setProperty

    //
    // This method is used to transform a locale string based
    // on the current remap mode (REMAP_MODE_LANGUAGE or
    // REMAP_MODE_LOCALE).
    //
    private String remapLocale(String locale) {
        switch (mRemapMode) {
            case REMAP_MODE_LANGUAGE: {
                // Language mode: "es_AR" becomes "es", and a name without _ is kept.
                int iLen = locale.indexOf('_');
                //
                // If there only is a language component
                //
                return (iLen == -1) ? locale : locale.substring(0, iLen);
            }
            case REMAP_MODE_LOCALE: {
                // Locale mode: names not in the table are kept.
                String iso = (String)sLocaleMap.get(locale);
                return (iso == null) ? locale : iso;
            }
            default:
                return locale;
        }//switch
    }//remapLocale

    private static void usage() {
        System.err.print("Usage: java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-mode {file|db|filetodb|dbtofile|filetofile|dbtodb}");
        System.err.println("[-remap {language|locale}]");
        System.err.println("[-countries <country code list>]");
        System.err.println("{-pref1<propertyName> <propertyValue>}*");
        System.err.println("{-pref2<propertyName> <propertyValue>}*");
        System.err.println("[-upfixwpi <filename>]");
        System.err.println("");
        System.err.println("Examples:");
        System.err.print("java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-mode file -remap language -countries GB,US");
        System.err.println("-pref1UseHashing true");
        System.err.print("-pref1RootDirectory ");
        System.err.print("j2ee");
        System.err.print(java.io.File.separator);
        System.err.print("home");
        System.err.print(java.io.File.separator);
        System.err.print("applications");
        System.err.print(java.io.File.separator);
        System.err.print("jpdk");
        System.err.print(java.io.File.separator);
        System.err.print("jpdk");
        System.err.print(java.io.File.separator);
        System.err.print("WEB-INF");
        System.err.print(java.io.File.separator);
        System.err.print("providers");
        System.err.print(java.io.File.separator);
        System.err.println("sample");
        System.err.println("");
        System.err.print("java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-mode filetodb -remap locale -countries AR,MX");
        System.err.println("-pref1UseHashing true");
        System.err.print("-pref1RootDirectory ");
        System.err.print("j2ee");
        System.err.print(java.io.File.separator);
        System.err.print("home");
        System.err.print(java.io.File.separator);
        System.err.print("applications");
        System.err.print(java.io.File.separator);
        System.err.print("jpdk");
        System.err.print(java.io.File.separator);
        System.err.print("jpdk");
        System.err.print(java.io.File.separator);
        System.err.print("WEB-INF");
        System.err.print(java.io.File.separator);
        System.err.print("providers");
        System.err.print(java.io.File.separator);
        System.err.println("sample");
        System.err.println("-pref2User portlet_prefs -pref2Password portlet_prefs");
        System.err.println("-pref2URL jdbc:oracle:thin:@<db host>:<db port>:<dbsid>");
        System.err.println("");
        System.err.print("java ");
        System.err.println(MigrationTool.class.getName());
        System.err.println("-upfixwpi upfixwpi.out -mode file");
        System.err.println("-pref1UseHashing true");
        System.err.print("-pref1RootDirectory ");
        System.err.print("j2ee");
        System.err.print(java.io.File.separator);
        System.err.print("home");
        System.err.print(java.io.File.separator);
        System.err.print("applications");
        System.err.print(java.io.File.separator);
        System.err.print("jpdk");
        System.err.print(java.io.File.separator);
        System.err.print("jpdk");
        System.err.print(java.io.File.separator);
        System.err.print("WEB-INF");
        System.err.print(java.io.File.separator);
        System.err.print("providers");
        System.err.print(java.io.File.separator);
        System.err.println("sample");
    }//usage

    /**
     * Usage exception.  To be thrown if the user provides invalid
     * command line parameters.
     */
    private static class UsageException extends Exception {
        public UsageException() {
            super();
        }//Constructor

    }//UsageException

    //
    // DBPreferenceStore configured from the command line
    //
    private static class MigrationDBPreferenceStore extends DBPreferenceStore {
        private String mUser;
        private String mPassword;
        private String mURL;

        public MigrationDBPreferenceStore() {

        }//MigrationDBPreferenceStore

        public void setUser(String user) {
            mUser = user;
        }//setUser

        public void setPassword(String password) {
            mPassword = password;
        }//setPassword

        public void setURL(String url) {
            mURL = url;
        }//setURL

        /**
         * Missing user, password and URL are all reported, not just the first.
         */
        public void validate(String context, ValidationError err) {
            context = ValidationError.newContext(
                context, "MigrationDBPreferenceStore", getName()
            );
            if (mUser == null) {
                err.addError(
                    context, "User must be set", null
                );
            }
            if (mPassword == null) {
                err.addError(
                    context, "Password must be set", null
                );
            }
            if (mURL == null) {
                err.addError(
                    context, "URL must be set", null
                );
            }
            else {
                try {
                    //
                    // Default pooling can be used for the data
                    // source
                    //
                    OracleConnectionCacheImpl dataSource = new OracleConnectionCacheImpl();
                    dataSource.setURL(mURL);
                    dataSource.setUser(mUser);
                    dataSource.setPassword(mPassword);
                    setDataSource(dataSource);
                }
                catch (SQLException e) {
                    SimpleStringBuffer buffer = new SimpleStringBuffer(200)
                        .append("Error creating DataSource for URL \"")
                        .append(mURL)
                        .append("\"");
                    err.addError(
                        context, buffer.toString(), e.getMessage()
                    );
                }
            }
            // Runs after setDataSource, so its connection test uses the DataSource built above.
            // Without a URL it also reports that the connection must be set.
            super.validate(context, err);
        }//validate

    }//MigrationDBPreferenceStore
}//MigrationTool
