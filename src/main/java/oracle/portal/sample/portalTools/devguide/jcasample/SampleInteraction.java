package oracle.portal.sample.portalTools.devguide.jcasample;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.resource.ResourceException;
import javax.resource.cci.Connection;
import javax.resource.cci.Interaction;
import javax.resource.cci.InteractionSpec;
import javax.resource.cci.MappedRecord;
import javax.resource.cci.Record;
import javax.resource.cci.ResourceWarning;

import oracle.xml.parser.v2.DOMParser;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Implementation of javax.resource.cci.Interaction interface. Provides simple
 * queries against an XML file which is seen as the Data Source in this context.
 *
 */
public class SampleInteraction implements Interaction {
    /**
     * No data is kept between calls. Each execute reads the data source again through mDataLoc.
     */
    private Connection mConnection = null;
    private String mDataLoc = null;

    private static final String M_GET_EMPLOYEE = "getEmployee";
    private static final String M_GET_EMPLOYEES_UNDER_MANAGER =
        "getEmployeesUnderManager";

    /**
     * Constructor.
     *
     * @param conn the Connection instance this Interaction belongs to
     * @param dataloc the location of the data source
     */
    protected SampleInteraction(Connection conn, String dataloc) {
        mConnection = conn;
        mDataLoc = dataloc;
    }

    /**
     * Retrieves the <code>Connection</code> instance associated with this
     * <code>Interaction</code>.
     *
     * @return a Connection instance
     */
    public Connection getConnection() {
        return mConnection;
    }

    /**
     * Runs the interaction, which includes sending an EIS function name and
     * the parameters to invoke a transaction, and returning. The service for
     * this Interaction is specified in the InteractionSpec instance.
     *
     * @param spec information for the EIS specific function name
     * @param rec details regarding the input parameters
     * @return an output Record, or null if the method name is unknown
     * @exception ResourceException if operation is not supported or failure
     *            for execution
     */
    public Record execute(InteractionSpec spec, Record rec) throws
            ResourceException {
        try {
            SampleResultSet resultSet = null;
            // spec must be a SampleInteractionSpec and rec a MappedRecord. Otherwise the
            // ClassCastException is wrapped into a ResourceException below.
            String methodName = ((SampleInteractionSpec)spec).getMethodName();
            int maxRow = ((SampleInteractionSpec)spec).getMaxRow();
            // The file is read and parsed on every call, so edits to it show up at the next call.
            URL url = createURL(mDataLoc);
            DOMParser parser = new DOMParser();

            // The loops cast every child node to Element. Dropping whitespace keeps indentation
            // between elements from breaking those casts. Text or comment children still would
            // break them.
            parser.setPreserveWhitespace(false);
            parser.parse(url.openStream());

            Element top = parser.getDocument().getDocumentElement();

            // Get input parameter(s).
            MappedRecord mrec = (MappedRecord)rec;

            // Names are compared exactly. An unknown name leaves resultSet null, and null is
            // returned instead of an error.
            if (methodName.equals(M_GET_EMPLOYEE)) {
                // A missing EmployeeNumber is null, which matches the first employee.
                resultSet = getEmployee(top,
                                        (String)mrec.get("EmployeeNumber"));
            } else if (methodName.equals(M_GET_EMPLOYEES_UNDER_MANAGER)) {
                resultSet =
                        getEmployeesUnderManager(top,
                                                 (String)mrec.get("ManagerEmployeeNumber"),
                                                 maxRow);
            }

            return resultSet;
        } catch (Exception e) {
            // Every failure, including bad casts and parse errors, is wrapped. The message is
            // e.toString() and the original is linked.
            ResourceException re = new ResourceException(e.toString());
            re.setLinkedException(e);
            throw re;
        }
    }

    /**
     * Runs the interaction specified in the InteractionSpec instance. The
     * passed output record is not filled.
     *
     * @param spec information for the EIS specific function name
     * @param inrec details regarding the input parameters
     * @param outrec an output Record
     * @return true if the interaction ran without failure
     * @exception ResourceException if operation is not supported or failure
     *            for execution
     */
    public boolean execute(InteractionSpec spec, Record inrec, Record outrec)
            throws ResourceException {
        try {
            // The result is discarded and outrec is never filled. An unknown method name still
            // returns true.
            execute(spec, inrec);

            return true;
        } catch (Exception e) {
            // A ResourceException from the call above is wrapped again, so the original cause sits
            // one link deeper.
            ResourceException re = new ResourceException(e.toString());
            re.setLinkedException(e);
            throw re;
        }
    }

    /**
     * Closes the Interaction.
     *
     * @exception ResourceException if operation is not supported or failure
     *            for callee to perform actions during close() processing
     */
    public void close() throws ResourceException {
        // No-op.
    }

    /**
     * Retrieves the first warning reported by calls on this Interaction.
     *
     * @return the first ResourceWarning instance or null if none
     * @exception ResourceException
     */
    public ResourceWarning getWarnings() throws ResourceException {
        return null;
    }

    /**
     * Clears all the warnings for this Interaction.
     *
     * @exception ResourceException if operation is not supported
     */
    public void clearWarnings() throws ResourceException {
        // No-op.
    }

    /**
     * Get only one employee data from the XML file: the first child node of
     * the element passed that matches. Doesn't preform full document
     * validation.
     *
     * @param top the top-level element
     * @param empno EMPLOYEE_ID value
     * @return the first matched Employee data, returned as a Record
     */
    private SampleResultSet getEmployee(Element top, String empno) throws
            Exception {
        SampleResultSet rs = new SampleResultSet();
        NodeList nl = top.getChildNodes();
        int len = nl.getLength();

        // The loop stops at the first match, so the set holds at most one row, or none when
        // nothing matches.
        for (int i = 0; i < len; i++) {
            Element employeeNode = (Element)nl.item(i);

            // Validate employee number, to be true it must be a match or it
            // is null.
            if (isMatched(employeeNode, "EMPLOYEE_ID", empno)) {
                rs.addRow(createRow(employeeNode));

                break;
            }
        }

        return rs;
    }

    /**
     * Get Employee data, <= MaxRow, from the XML file which matches a particular
     * manager. Manager info is linear. Doesn't preform full document validation.
     * Can also get employees under all managers if manager number is null.
     *
     * @param top the top-level element
     * @param mgrno MANAGER_ID value
     * @return a resultset of the matching rows
     */
    private SampleResultSet getEmployeesUnderManager(Element top, String mgrno,
                                                   int maxRow) throws
            Exception {
        SampleResultSet rs = new SampleResultSet();
        NodeList nl = top.getChildNodes();
        int len = nl.getLength();

        // rows counts matches only. For example, with maxRow 2 and matches at children 1, 4 and 7,
        // the rows come from 1 and 4, and the loop ends before 7. A maxRow of 0 or less gives an
        // empty set.
        for (int i = 0, rows = 0; (i < len) && (rows < maxRow); i++) {
            Element employeeNode = (Element)nl.item(i);

            // Validate manager number, to be true it must be a match or it
            // is null.
            if (isMatched(employeeNode, "MANAGER_ID", mgrno)) {
                rs.addRow(createRow(employeeNode));

                rows++;
            }
        }

        return rs;
    }

    private URL createURL(String dataloc) throws Exception {
        URL url = null;

        try {
            url = new URL(dataloc);
        } catch (MalformedURLException me1) {
            // Not a URL: treat it as a file path and build a file URL.
            String fp =
                new File(dataloc).getAbsolutePath();
            String fs = System.getProperty("file.separator");

            // A separator longer than one character skips both rewrites.
            if (fs.length() == 1) {
                char ch = fs.charAt(0);

                if (ch != '/') {
                    fp = fp.replace(ch, '/');
                }

                if (fp.charAt(0) != '/') {
                    fp = '/' + fp;
                }
            }

            fp = "file://" + fp;

            url = new URL(fp);
        }

        return url;
    }

    private boolean isMatched(Element emp, String tag, String val) throws
            Exception {
        // A null value matches every element, so a missing parameter means no filter.
        if (null == val) {
            return true;
        }

        // This searches all descendants, not only direct children, and uses the first one in
        // document order.
        NodeList nl = emp.getElementsByTagName(tag);

        if ((null != nl) && (nl.getLength() > 0)) {
            Element elem = (Element)nl.item(0);
            // Only the first child node's value is compared, exactly and with case, so
            // <EMPLOYEE_ID>7369</EMPLOYEE_ID> matches "7369" but not " 7369".
            String enoStr = (null == elem.getFirstChild()) ? null :
                elem.getFirstChild().getNodeValue();

            if ((null != enoStr) && val.equals(enoStr)) {
                return true;
            } else {
                return false;
            }
        }

        return false;
    }

    private Map createRow(Element emp) throws Exception {
        // LinkedHashMap keeps the columns in the file's order, and 5 is only the starting
        // capacity. A repeated child name replaces the earlier value but keeps its first position.
        Map rec = new LinkedHashMap(5);
        NodeList nl = emp.getChildNodes();
        int len = nl.getLength();

        for (int i = 0; i < len; i++) {
            Element elem = (Element)nl.item(i);

            // Empty elements are left out of the row rather than stored as null.
            if (null !=
                elem.getFirstChild()) {
                rec.put(elem.getNodeName(), elem.getFirstChild().getNodeValue());
            }
        }

        return rec;
    }

}
