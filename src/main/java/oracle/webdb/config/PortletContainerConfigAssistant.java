package oracle.webdb.config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import oracle.ias.opmn.optic.OpmnProcess;
import oracle.ias.opmn.optic.OpmnQuery;

/**
 * 
 * A helper class to install the WSRP container into an OC4J instance and
 * deploy the OC4JPortal ear files through admin_client.
 * To install: 1. Start the OC4J instance if it is not running, then stop it.
 * 2. Run the WSRP container installer. 3. Start the OC4J instance. 4. Deploy
 * ears.
 * <p>
 * 
 */
public class PortletContainerConfigAssistant {

    /**
     * Printed when there are not exactly four arguments.
     */
    private static final String USAGE_INFO = "Please invoke PortletContainerConfigAssistant as following: oracle.webdb.config.PortletContainerConfigAssistant <OracleHome> deployer:oc4j:opmn://<host>:<opmn_port>/<oc4jInstance> <oc4j_admin_un> <oc4j_admin_pwd>";

    // command line params
    private static String sAction = null; // install or remove

    /**
     * This and the next fields are set once, by createCommands.
     */
    private static String sOH = null; // oracle home

    private static String sUri = null; // JMX Uri

    private static String sOc4jAdminUn = null; // oc4j admin user name

    private static String sOc4jAdminPwd = null; // oc4j admin password

    /**
     * The java of the Oracle home's own JDK, at jdk/bin/java.
     */
    private static String sJavaPath = null;

    /**
     * Paths built with this follow the running platform.
     */
    private static final String FILE_SEPARATOR = System
            .getProperty("file.separator");

    /**
     * Kept when the URI has no slash. Otherwise it becomes the text after the last slash.
     */
    private static String sOc4jInstance = "home";

    private static String sPortalServerXML = null;

    private static String sPortalApplicationXML = null;

    // xsl file to update application.xml
    private static final String OC4JPORTAL_GLOBAL_APPLICATION_STYLESHEET = "resource/import_portal_sharedlib.xsl";

    private static final String DEINSTALL_OC4JPORTAL_GLOBAL_APPLICATION_STYLESHEET = "resource/remove_portal_sharedlib.xsl";

    private static final String CONFIG_PORTAL_SERVER_XML = "oc4jportal_server_xml.params";

    private static final String DEINSTALL_PORTAL_SERVER_XML = "deinstall_oc4jportal_server_xml.params";

    private static final String DEPLOY_EARS = "deploy_ears.params";

    private static final String UNDEPLOY_EARS = "undeploy_ears.params";

    // buffer size
    private static final int BUFFER_SIZE = 1024;

    /**
     * Suffix of the copy that applyTransformation reads from while it overwrites the target.
     */
    private static final String BACKUP_SUFFIX = ".old";

    // Commands

    private static String sConfigServerXMLForPortal = null;

    private static String sProcessEars = null;

    private static final String WSRP_INSTALLER_JAR = "portlet-server-install.jar";

    // stream gobblers
    private StreamGobbler mOutputGobbler = null;

    private StreamGobbler mErrorGobbler = null;

    /**
     * Always true, so every log call prints, gobbled process output included.
     */
    private static final boolean sDebugFlag = true;

    private long mDuration = 0;

    /**
     * Main entry.
     * 
     * @param args
     *            command line
     */
    public static void main(String args[]) {
        // check command line params
        if (args.length != 4) {
            System.out.println(USAGE_INFO);
            return;
        }

        // Start time for the duration logged at the end.
        long s = new Date().getTime();

        // run assistant
        PortletContainerConfigAssistant pc = new PortletContainerConfigAssistant();

        // construct commands
        pc.createCommands(args);

        // if instance is not up, start it.
        if (!pc.isOC4JInstanceUp(sOc4jInstance))
            pc.startOC4J(sOc4jInstance);

        // Stopped in every case, so the installer runs on an instance that is down. Its exit value
        // is ignored.
        pc.stopOC4J(sOc4jInstance);

        // A failing installer ends the program with exit status 1, so nothing is deployed.
        pc.installWSRPContainer(sOc4jInstance);

        // Started again before deploying. A failed start ends the program first.
        pc.startOC4J(sOc4jInstance);

        // deploy all ears
        log("Command to deploy ears: " + sProcessEars);
        // The password goes in only here, so the line logged above shows the placeholder, not the
        // password.
        pc.runCommand(replacePwd(sProcessEars), false);

        long e = new Date().getTime();
        // Integer division. For example, 95400 ms gives 95 seconds.
        log("Duration: " + (e - s) / 1000 + " seconds.");// duration in
        // seconds
    }

    /**
     * Update server.xml to declare portal global application libraries.
     */
    private void configServerXML() {
        log("Update " + sOH + FILE_SEPARATOR + "j2ee" + FILE_SEPARATOR
                + sOc4jInstance + FILE_SEPARATOR + "config" + FILE_SEPARATOR
                + "server.xml to declare shared libraries...");

        log("Command: " + sConfigServerXMLForPortal);
        // Only install treats a failed command as fatal; any other action goes on.
        if (sAction.equalsIgnoreCase("install")) {
            runCommand(replacePwd(sConfigServerXMLForPortal), false);
        } else {
            runCommand(replacePwd(sConfigServerXMLForPortal), true);
        }
    }

    /**
     * Stop a oc4j process
     * 
     * @param instanceName
     *            oc4j process name
     */
    private void stopOC4J(String instanceName) {
        // opmnctl stopproc, with the instance name as the process group id.
        String stopOC4J = sOH + "/opmn/bin/opmnctl stopproc gid="
                + instanceName;
        log("Stop " + instanceName + " instance...");
        log(stopOC4J);
        // Exit value ignored, as stopping an instance that is already down may fail.
        runCommand(stopOC4J, true);
    }

    /**
     * Statup an oc4j process
     * 
     * @param instanceName
     *            oc4j process name
     */
    private void startOC4J(String instanceName) {
        String startOC4J = sOH + FILE_SEPARATOR + "opmn" + FILE_SEPARATOR
                + "bin" + FILE_SEPARATOR + "opmnctl startproc gid="
                + instanceName;
        log("start " + instanceName + "...");
        log(startOC4J);
        // A failed start ends the program with exit status 1.
        runCommand(startOC4J, false);
    }

    /**
     * Configure application.xml, adding or removing the portal shared
     * libraries through a stylesheet.
     * 
     * @param instanceName
     *            oc4j process name.
     */
    private void configApplicationXML(String instanceName) {
        String applicationXML = null;
        // Install picks the import stylesheet; any other action picks the remove one.
        if (sAction.equalsIgnoreCase("install")) {
            applicationXML = OC4JPORTAL_GLOBAL_APPLICATION_STYLESHEET;
        } else {
            applicationXML = DEINSTALL_OC4JPORTAL_GLOBAL_APPLICATION_STYLESHEET;
        }

        String target = sOH + FILE_SEPARATOR + "j2ee" + FILE_SEPARATOR
                + instanceName + FILE_SEPARATOR + "config" + FILE_SEPARATOR
                + "application.xml";
        log("Update " + target + "...");

        // transform application.xml
        applyTransformation(applicationXML, target);
    }

    /**
     * Run the WSRP container installer jar against the given OC4J instance
     * directory.
     * 
     * @param instanceName
     *            oc4j process name
     */
    private void installWSRPContainer(String instanceName) {
        // For example, /oh/jdk/bin/java -jar /oh/BC4J/lib/portlet-server-install.jar.
        String installJar = sJavaPath
                + " -jar "
                + sOH
                + FILE_SEPARATOR
                + "BC4J"
                + FILE_SEPARATOR
                + "lib"
                + FILE_SEPARATOR
                + WSRP_INSTALLER_JAR;

        String target = sOH + FILE_SEPARATOR + "j2ee" + FILE_SEPARATOR
                + instanceName;

        // The instance directory, such as /oh/j2ee/home, is the installer's one argument.
        String command = installJar + " " + target;
        log("Invoke WSRP container: " + command);

        // run install jar
        runCommand(command, false);
    }

    /**
     * Construct commands.
     * 
     * @param args
     *            command line parameters
     */
    private void createCommands(String args[]) {
        // Argument order: Oracle home, JMX URI, admin user, admin password.
        sOH = args[0];
        sUri = args[1];
        sOc4jAdminUn = args[2];
        sOc4jAdminPwd = args[3];

        // java path
        sJavaPath = sOH + FILE_SEPARATOR + "jdk" + FILE_SEPARATOR + "bin"
                + FILE_SEPARATOR + "java";

        String confDir = sOH + FILE_SEPARATOR + "portal" + FILE_SEPARATOR
                + "conf" + FILE_SEPARATOR; // directory of the .params scripts

        // extract OC4J instance name out of JMX uri
        int lastSlash = sUri.lastIndexOf("/");
        if (lastSlash != -1)
            sOc4jInstance = sUri.substring(lastSlash + 1);

        // Must come after the instance name is taken from the URI, as both paths depend on it.
        sPortalServerXML = getOC4JConfigPath(sOc4jInstance) + "server.xml";
        sPortalApplicationXML = getOC4JConfigPath(sOc4jInstance)
                + "application.xml";

        // admin_client
        String OC4JAdminJar = sOH + FILE_SEPARATOR + "j2ee" + FILE_SEPARATOR
                + "home" + FILE_SEPARATOR + "admin_client.jar";

        // Built with the <password> placeholder so the command can be logged. replacePwd fills it
        // in just before running. user.dir is set so that paths resolved against it start at the
        // Oracle home.
        sConfigServerXMLForPortal = sJavaPath + " -jar " + OC4JAdminJar + " "
                + sUri + " " + sOc4jAdminUn + " " + "<password>"
                + " -script " + confDir;
        // running admin_client with user.dir set to $ORACLE_HOME
        sProcessEars = sJavaPath + " -Duser.dir=" + sOH + " -jar " + OC4JAdminJar
                + " " + sUri + " " + sOc4jAdminUn + " " + "<password>"
                + " -script " + confDir;

        // The params file is appended to the conf directory. For example,
        // /oh/portal/conf/oc4jportal_server_xml.params.
        sConfigServerXMLForPortal = sConfigServerXMLForPortal
                + CONFIG_PORTAL_SERVER_XML;

        sProcessEars = sProcessEars + DEPLOY_EARS;
    }

    /**
     * Replace "<password>" with OC4J admin password
     * 
     * @param commands
     *            command containing the password placeholder
     * @return the command with the real password
     */
    private static String replacePwd(String commands) {
        // String.replace swaps every occurrence literally, not as a regex, so a password with $ or
        // \ goes in as it is.
        return commands.replace("<password>", sOc4jAdminPwd);
    }

    /**
     * Check if OC4J instance is up.
     * 
     * @param instanceName
     *            OC4J instance name below opmn control
     * @return true if this oc4j process is alive.
     */
    private boolean isOC4JInstanceUp(String instanceName) {
        boolean status = false;

        // check for the status
        OpmnQuery opmnQuery = new OpmnQuery(sOH);
        // Null arguments; the processes are filtered below.
        String query = OpmnQuery.buildDmsQuery(null, null, null);

        try {
            List procList = opmnQuery.getProc(query);
            OpmnProcess proc = null;
            for (int i = 0; i < procList.size(); i++) {
                proc = (OpmnProcess) procList.get(i);
                // All three must match, case ignored: type OC4J, status Alive and the instance's
                // name.
                if (proc.getType().equalsIgnoreCase("OC4J")
                        && proc.getStatus().equalsIgnoreCase("Alive")
                        && proc.getProcessTypeName().equalsIgnoreCase(
                                instanceName))
                    return true;
            }
        } catch (Exception e) {
            // Any failure of the query is printed and the instance counts as not up. main then
            // tries to start it.
            System.out.println(e.toString());
        }
        // Reached only when no process matched, and status is still false here.
        return status;
    }

    /**
     * Compute if file exists
     * 
     * @param path
     *            file path
     * @return true if file exists
     */
    private boolean isFileExist(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * @param instanceName
     *            oc4j instance name
     * @return the config directory of the instance, ending with a separator
     */
    private String getOC4JConfigPath(String instanceName) {
        String configPath = sOH + FILE_SEPARATOR + "j2ee" + FILE_SEPARATOR
                + instanceName + FILE_SEPARATOR + "config" + FILE_SEPARATOR;

        return configPath;
    }

    /**
     * This method will check if server.xml and application.xml are backed up. If
     * they are backed up, we will replace the current ones with the back-ups.
     * 
     * Otherwise backup server.xml and application.xml before installing
     */
    private void preProcessConfigFiles() {
        String bakServerXml = sPortalServerXML + ".portalbak";
        String bakApplicationXml = sPortalApplicationXML + ".portalbak";

        // Restores only when both backups exist. With one missing, both files are backed up
        // afresh, overwriting the one that exists.
        if (isFileExist(bakServerXml) && isFileExist(bakApplicationXml)) {
            // Stopped before its config files are replaced.
            if (isOC4JInstanceUp(sOc4jInstance))
                stopOC4J(sOc4jInstance);

            // replace with backups
            log("Roll back config files...");
            if (isFileExist(bakServerXml)) {
                log("Roll back config file " + sPortalServerXML);
                copyFile(bakServerXml, sPortalServerXML);
            }

            if (isFileExist(bakApplicationXml)) {
                log("Roll back config file " + sPortalApplicationXML);
                copyFile(bakApplicationXml, sPortalApplicationXML);
            }

        } else { // Backup server.xml and application.xml
            log("Backup config files...");
            // The backups sit beside the originals, such as server.xml.portalbak.
            copyFile(sPortalServerXML, bakServerXml);
            copyFile(sPortalApplicationXML, bakApplicationXml);
        }
    }

    /**
     * @param sourceFileName
     *            file to copy from
     * @param destFileName
     *            file to copy to
     */
    private void copyFile(String sourceFileName, String destFileName) {
        File sourceFile = new File(sourceFileName);
        File destFile = new File(destFileName);

        // copy
        int len = 0;
        InputStream inpStrm = null;
        OutputStream outStrm = null;
        try {
            // open streams
            inpStrm = new FileInputStream(sourceFile);
            outStrm = new FileOutputStream(destFile);

            // buffer to copy
            byte[] byteBuff = new byte[BUFFER_SIZE];

            // Copies until read returns -1 at end of file.
            while ((len = inpStrm.read(byteBuff)) > 0) {
                outStrm.write(byteBuff, 0, len);
            }
            outStrm.flush();
        } catch (Exception e) {
            // A failure is only printed; the caller is not told.
            System.out.println("Failed to copy backup files. " + e.toString());
        } finally {
            try {
                if (inpStrm != null)
                    inpStrm.close();
                if (outStrm != null)
                    outStrm.close();
            } catch (IOException ie) {
                System.out
                        .println("Failed to close backup files. " + ie.toString());
            }
        }
    }

    /**
     * delete backup files
     */
    private void cleanupConfigFileBackups() {
        String bakServerXml = sPortalServerXML + ".portalbak";
        String bakApplicationXml = sPortalApplicationXML + ".portalbak";

        log("cleanup backup files...");
        if (isFileExist(bakServerXml)) {
            File file = new File(bakServerXml);
            // A failed delete goes unreported.
            file.delete();
        }

        if (isFileExist(bakApplicationXml)) {
            File file = new File(bakApplicationXml);
            file.delete();
        }
    }

    /**
     * Log a message.
     * 
     * @param message
     *            to show
     */
    private static void log(String message) {
        if (sDebugFlag) {
            System.out.println(message);
        }
    }

    /**
     * private method which executes the command
     * 
     * @param command
     *            command to run
     * @param ignoreExitValue
     *            if true, don't treat exit value as fatal error
     */
    private void runCommand(String command, boolean ignoreExitValue) {
        // Stays -1 if exec or waitFor throws, and then counts as a failure.
        int exitValue = -1;
        Runtime runtime = Runtime.getRuntime();

        try {
            // Runtime.exec(String) splits the command at whitespace with no quoting. A path
            // containing a space becomes separate arguments.
            Process process = runtime.exec(command);
            // consume the process output
            createGobblers(process.getInputStream(), process.getErrorStream());
            // Both pipes are drained on their own threads before waitFor. Otherwise a child that
            // fills an unread pipe blocks, and waitFor never returns.
            startGobblers();

            // Does not wait for the gobblers, so their last lines may print after the exit value.
            exitValue = process.waitFor();
        } catch (Exception e) {
            System.out.println(e.toString());
        }

        // report
        log("ExitValue: " + exitValue);

        if (exitValue != 0 && !ignoreExitValue) {
            // Ends the whole program with status 1, unless the caller chose to ignore the exit
            // value.
            System.exit(1);
        }

    }

    /**
     * Helper class to gobble the outputs of the process This gobbler consumes
     * the output and error streams of the process so that the whole thing does
     * not lock up because the buffer for the output and error streams is not
     * being emptied
     */
    private static class StreamGobbler extends Thread {
        InputStream is;

        /**
         * Prefix of each logged line. The error gobbler's is empty, so its lines start with ">".
         */
        String type;

        StreamGobbler(InputStream is, String type) {
            this.is = is;
            this.type = type;
        }

        void setStream(InputStream stream) {
            this.is = stream;
        }

        public void run() {
            try {
                // Reads with the platform's default charset.
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    if (sDebugFlag) {
                        log(type + ">" + line);
                    }
                }
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        }
    }

    /**
     * @param outInpStrm
     *            process output stream
     * @param errInpStrm
     *            process error stream
     */
    private void createGobblers(InputStream outInpStrm, InputStream errInpStrm) {
        // consume the streams
        mOutputGobbler = new StreamGobbler(outInpStrm, "OUTPUT");
        mErrorGobbler = new StreamGobbler(errInpStrm, "");
    }

    /**
     * starts the stream threads
     */
    private void startGobblers() {
        // Start order does not matter, as both threads run side by side.
        mErrorGobbler.start();
        mOutputGobbler.start();
    }

    /**
     * Apply a transformation to a file 'target'. Use the resource at
     * 'styleFName' as the style file. The original file is kept with the
     * backup suffix and used as the transformation source.
     */
    private void applyTransformation(String styleFName, String target) {
        Transformer transform = null;

        // stylesheet
        try {
            // No leading slash, so the path is relative to this class's package, under
            // oracle/webdb/config/resource.
            InputStream inputStream = getClass().getResourceAsStream(styleFName);
            if (inputStream == null) {
                System.out.println("Portlet CA needs a xsl file " + styleFName
                                + " to modify config/application.xml. "
                                + "The xsl file is not found.");
                // Without the stylesheet the target is left untouched.
                return;
            }

            StreamSource xslSource = new StreamSource(inputStream);
            TransformerFactory transFactory = TransformerFactory.newInstance();
            transform = transFactory.newTransformer(xslSource);
        } catch (TransformerConfigurationException c) {
            System.out.println("Transformer creation failed.");
            return;
        }

        // source and target
        try {
            // Canonical, so getParent is not null even for a bare file name.
            File targetFileObj = new File(target).getCanonicalFile();

            // Source file will be the old one.
            File sourceFileObj = new File(targetFileObj.getParent(),
                            new StringBuffer(30)
                                    .append(targetFileObj.getName()).append(
                                            BACKUP_SUFFIX).toString());

            // For example, application.xml is first copied to application.xml.old in the same
            // directory. The copy must finish before the target is opened for writing, as
            // FileOutputStream empties it, and the transform reads the copy.
            copyFile(targetFileObj, sourceFileObj);
            transform.transform(new StreamSource(new FileInputStream(
                            sourceFileObj)), new StreamResult(
                            new FileOutputStream(targetFileObj)));
            log(target + " tranformed.");
        } catch (IOException ioe) {
            // Failures are printed and the program goes on.
            System.out.println("Failed to transform " + target);
            System.out.println(ioe.toString());
        } catch (TransformerException te) {
            System.out.println("Failed to transform " + target);
            System.out.println(te.toString());
        }
    }

    /**
     * File copy
     */
    private void copyFile(File inputFile, File outputFile) {
        // Only reported. FileInputStream then throws FileNotFoundException, which is reported
        // again below.
        if (!inputFile.exists()) {
            System.out.println(
                    "File copy failed. Source file does not exist.");
        }
        InputStream is = null;
        try {
            is = new FileInputStream(inputFile);
            copyFile(is, outputFile);
        } catch (IOException e) {
            System.out.println("File copy failed. " + e.toString());
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    System.out
                            .println("InputStream close failed. "
                                    + e.toString());
                }
            }
        }
    }

    /**
     * File copy
     */
    private void copyFile(InputStream is, File outputFile) {
        // Closes only the output; the caller closes the input stream.
        OutputStream os = null;
        try {
            // Creates the file, or empties it if it exists.
            os = new FileOutputStream(outputFile);
            int bytesRead;
            byte[] buf = new byte[1024];
            // Copies until read returns -1 at end of stream.
            while ((bytesRead = is.read(buf)) != -1) {
                os.write(buf, 0, bytesRead);
            }
        } catch (IOException e) {
            System.out.println("File copy failed. " + e.toString());
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception e) {
                    System.out.println("OutputStream close failed. "
                                    + e.toString());
                }
            }
        }
    }
}
