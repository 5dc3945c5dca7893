/*
 * Converts Java method calls, return values and faults to and from SOAP envelopes held as DOM
 * documents. On the serving side, handleRequest hands the method element to doMethodCall, which
 * picks a public method on the target object by the element's local name and the shape of its
 * children, decodes the arguments, invokes the method and wraps the result in a "<name>Response"
 * element, while a SOAPException becomes a fault document. On the calling side, generateRequest
 * encodes a Method and its arguments, and handleResponse decodes the reply or throws a remote
 * fault as a SOAPException. Every conversion goes through TypeHandler objects kept per Class in
 * mKnownTypeHandlers, which is shared by all calls, preloaded with scalar, String and byte[]
 * handlers, and filled with array and bean handlers on first use.
 */
package oracle.webdb.provider.v2.utils.soap;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import oracle.portal.log.LogManager;
import oracle.webdb.utils.HTTPUtils;
import oracle.webdb.utils.SimpleStringBuffer;
import oracle.xml.parser.v2.XMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Utilities for interfacing to Java classes and interfaces via SOAP, includes
 * means to marshal java.lang objects as well as JavaBeans.
 */

public class SOAPProcessor
{
  /**
   * Name of the HTTP header whose value getSOAPActionHeader supplies.
   */
  public static final String HTTP_HEADER_SOAP_ACTION = "SOAPAction";
  private static final String ENVELOPE_NAMESPACE
    = "http://schemas.xmlsoap.org/soap/envelope/";
  private static final String ENCODING_NAMESPACE
    = "http://schemas.xmlsoap.org/soap/encoding/";
  /**
   * Namespace of the xsi prefix, under which TypeHandler writes and reads the null marker
   * attribute.
   */
  private static final String SCHEMA_NAMESPACE
    = "http://www.w3.org/1999/XMLSchema-instance";
  private static final String XMLNS_NAMESPACE
    = "http://www.w3.org/2000/xmlns/";
  private static final String NAMESPACE_PREFIX = "xmlns";
  private static final String ENVELOPE_PREFIX = "SOAP-ENV";
  private static final String ENCODING_PREFIX = "SOAP-ENC";
  private static final String SCHEMA_PREFIX = "xsi";
  /**
   * Prefix bound to mCustomTypeNamespace by ArrayHandler when it writes the SOAP-ENC:arrayType
   * attribute.
   */
  private static final String CUSTOM_TYPE_PREFIX = "ns1";
  private static final String ENVELOPE_NAMESPACE_ATTRIBUTE
    = NAMESPACE_PREFIX + ':' + ENVELOPE_PREFIX;
  private static final String ENCODING_NAMESPACE_ATTRIBUTE
    = NAMESPACE_PREFIX + ':' + ENCODING_PREFIX;
  private static final String SCHEMA_NAMESPACE_ATTRIBUTE
    = NAMESPACE_PREFIX + ':' + SCHEMA_PREFIX;
  private static final String CUSTOM_TYPE_NAMESPACE_ATTRIBUTE
    = NAMESPACE_PREFIX + ':' + CUSTOM_TYPE_PREFIX;
  private static final String ENVELOPE_ELEMENT_LOCAL = "Envelope";
  private static final String BODY_ELEMENT_LOCAL = "Body";
  private static final String NULL_ATTRIBUTE_LOCAL = "null";
  private static final String ARRAY_TYPE_ATTRIBUTE_LOCAL = "arrayType";
  private static final String ENVELOPE_ELEMENT
    = ENVELOPE_PREFIX + ':' + ENVELOPE_ELEMENT_LOCAL;
  private static final String BODY_ELEMENT
    = ENVELOPE_PREFIX + ':' + BODY_ELEMENT_LOCAL;
  private static final String NULL_ATTRIBUTE
    = SCHEMA_PREFIX + ':' + NULL_ATTRIBUTE_LOCAL;
  private static final String ARRAY_TYPE_ATTRIBUTE
    = ENCODING_PREFIX + ':' + ARRAY_TYPE_ATTRIBUTE_LOCAL;
  private static final String FAULT_ELEMENT_LOCAL = "SoapFault";
  /**
   * Class to TypeHandler cache, read and extended under its own lock in getTypeHandlerForClass;
   * subclasses can register extra handlers here.
   */
  protected Map                 mKnownTypeHandlers = new HashMap(50);
  private static final String FAULT_ELEMENT
    = ENVELOPE_PREFIX + ':' + FAULT_ELEMENT_LOCAL;
  private static final String FAULT_CODE_ELEMENT = "faultcode";
  private static final String FAULT_STRING_ELEMENT = "faultstring";
  private static final String FAULT_DETAIL_ELEMENT = "detail";
  /**
   * An abstract type or interface whose name ends in this suffix is mapped to a class named with
   * "Bean" instead, for example a.b.UserInfo to a.b.UserBean; generateRequest also strips it from
   * parameter names.
   */
  private static final String DEFAULT_INTERFACE_SUFFIX = "Info";
  private static final int DEFAULT_INTERFACE_SUFFIX_LENGTH
    = DEFAULT_INTERFACE_SUFFIX.length();
  private static final String DEFAULT_CONCRETE_SUFFIX = "Bean";
  /**
   * Maximum number of stack trace characters copied into a fault's detail element.
   */
  private static final int DETAIL_STRING_LIMIT = 2000;
  private String                mCustomTypeNamespace;
  /**
   * Bean property names that BeanHandler writes first and in this order; properties not listed
   * here follow them.
   */
  private static final String[] PROPERTY_ORDERING = {
    "providerId", "subscriberId", "companyName", "range",
    "portletId", "portletInstance", "portletFrom", "portletTo",
    "user", "byUser", "language", "externalApp",
    "portalVersion", "portalSessionTimestamp", "portalSession",
    "timestamp", "checksum", "extensions",
    "id", "name", "title", "type", "displayName", "description"
  };
  /**
   * Maps each name in PROPERTY_ORDERING to its index, for example "portletId" to 4 and
   * "description" to 23.
   */
  private static final Map      sPropertyPositionMap = new HashMap(PROPERTY_ORDERING.length * 2);

  static
  {
    for (int i = 0; i < PROPERTY_ORDERING.length; i++) {
      sPropertyPositionMap.put(PROPERTY_ORDERING[i], new Integer(i));
    } // end for
  } // end static

  /**
   * Primitive classes and their wrappers get separate instances of the same handler type, so int
   * and Integer decode alike; short and double have no entry and would fall through to BeanHandler
   * creation.
   */
  public SOAPProcessor(String customTypeNamespace)
  {
    mCustomTypeNamespace = customTypeNamespace;
    mKnownTypeHandlers.put(boolean.class, new BooleanHandler());
    mKnownTypeHandlers.put(byte.class, new ByteHandler());
    mKnownTypeHandlers.put(int.class, new IntegerHandler());
    mKnownTypeHandlers.put(long.class, new LongHandler());
    mKnownTypeHandlers.put(char.class, new CharacterHandler());
    mKnownTypeHandlers.put(float.class, new FloatHandler());
    // Each ternary loads the wrapper class on first construction, stores it in the static field
    // below and reuses it afterwards.
    mKnownTypeHandlers.put(booleanClass == null ? booleanClass = classForName("java.lang.Boolean") : booleanClass, new BooleanHandler());
    mKnownTypeHandlers.put(byteClass == null ? byteClass = classForName("java.lang.Byte") : byteClass, new ByteHandler());
    mKnownTypeHandlers.put(integerClass == null ? integerClass = classForName("java.lang.Integer") : integerClass, new IntegerHandler());
    mKnownTypeHandlers.put(longClass == null ? longClass = classForName("java.lang.Long") : longClass, new LongHandler());
    mKnownTypeHandlers.put(characterClass == null ? characterClass = classForName("java.lang.Character") : characterClass, new CharacterHandler());
    mKnownTypeHandlers.put(floatClass == null ? floatClass = classForName("java.lang.Float") : floatClass, new FloatHandler());
    mKnownTypeHandlers.put(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass, new StringHandler());
    // "[B" is the runtime name of byte[], so byte arrays are base64 text instead of the item
    // elements ArrayHandler would produce.
    mKnownTypeHandlers.put(byteArrayClass == null ? byteArrayClass = classForName("[B") : byteArrayClass, new ByteArrayHandler());

    // If other types want to add custom handlers, do it here, or add methods for on-the-fly additions
  } // end constructor

  /**
   * Without a context element a SOAPException's fault code is written exactly as the exception
   * supplies it.
   */
  public XMLDocument generateSOAPFault(Throwable e)
  {
    return generateSOAPFault(e, null);
  } // end generateSOAPFault()

  /**
   * Builds Envelope, Body and a SOAP-ENV:SoapFault holding faultcode, faultstring and detail, in
   * the child order that handleResponse reads back by local name.
   */
  public XMLDocument generateSOAPFault(Throwable e, Element context)
  {
    XMLDocument  soapFaultMsg = new XMLDocument();
    Element body = createEnvelope(soapFaultMsg);
    Element fault
      = soapFaultMsg.createElementNS(ENVELOPE_NAMESPACE,
                                             ENVELOPE_PREFIX +
                                             ':' +
                                             FAULT_ELEMENT_LOCAL);

    body.appendChild(fault);

    Element code = soapFaultMsg.createElement(FAULT_CODE_ELEMENT);

    fault.appendChild(code);

    Element string = soapFaultMsg.createElement(FAULT_STRING_ELEMENT);

    fault.appendChild(string);

    Element detail = soapFaultMsg.createElement(FAULT_DETAIL_ELEMENT);

    fault.appendChild(detail);

    Text codeText;

    // A SOAPException supplies its own code; when the code has no prefix and a context element is
    // given, the context's prefix is prepended and declared on faultcode, so "Client" with a
    // context prefix m in namespace N becomes "m:Client" with xmlns:m=N.
    if (e instanceof SOAPException) {
      String localCode = ((SOAPException)e).getFaultCode();

      if (context != null && localCode.indexOf(':') == -1) {
        String prefix = context.getPrefix();

        localCode = new SimpleStringBuffer(30).append(prefix).append(':').
                    append(localCode).toString();
        code.setAttributeNS(XMLNS_NAMESPACE,
                            new SimpleStringBuffer(30).append(NAMESPACE_PREFIX).append(':').append(prefix).toString(),
                            context.getNamespaceURI());
      }
      codeText = soapFaultMsg.createTextNode(localCode);
    }
    else {
      // Any other throwable is reported with the fixed server-side code.
      codeText
        = soapFaultMsg.createTextNode(ENVELOPE_PREFIX +
                              ':' +
                              "Server.Exception");
    }
    code.appendChild(codeText);
    string.appendChild(soapFaultMsg.createTextNode(e.getMessage()));

    // The full stack trace is printed into memory first, then cut to DETAIL_STRING_LIMIT, so a
    // 5000 character trace keeps its first 2000 characters.
    StringWriter sWriter = new StringWriter();
    PrintWriter pWriter = new PrintWriter(sWriter);

    e.printStackTrace(pWriter);
    pWriter.close();

    String contents = sWriter.toString();

    if (DETAIL_STRING_LIMIT < contents.length()) {
      contents = contents.substring(0, DETAIL_STRING_LIMIT);
    }
    detail.appendChild(soapFaultMsg.createTextNode(contents));
    return soapFaultMsg;
  } // end generateSOAPFault()

  /**
   * Returns the cached handler for a class, or on a miss builds an ArrayHandler for array classes
   * and a BeanHandler for everything else and caches it, so later calls for the same class share
   * one handler; a constructor failure leaves nothing cached.
   */
  protected TypeHandler getTypeHandlerForClass(Class objectClass)
  {
    TypeHandler  result;

    synchronized(mKnownTypeHandlers) {
      result = (TypeHandler)mKnownTypeHandlers.get(objectClass);
      if (result == null) {
        if (objectClass.isArray()) {
          result = new ArrayHandler(objectClass);
        }
        else {
          result = new BeanHandler(objectClass);
        } // end if/else
        mKnownTypeHandlers.put(objectClass, result);
      } // end if
    } // end synchronized block

    return result;
  } // end getTypeHandlerForClass()

  /**
   * A concrete class is returned unchanged; an interface or abstract class is resolved only
   * through the Info to Bean naming rule, loaded and initialised with the thread's context class
   * loader; no matching suffix or a load failure, which is logged, gives null.
   */
  protected Class getConcreteImplementation(Class objectClass)
  {
    Class  result = null;

    if (objectClass.isInterface() ||
        Modifier.isAbstract(objectClass.getModifiers())) {
      String name = objectClass.getName();

      if (name.endsWith(DEFAULT_INTERFACE_SUFFIX)) {
        String  implClassName
          = new SimpleStringBuffer(100).append(name.substring(0, name.length() - DEFAULT_INTERFACE_SUFFIX_LENGTH)).append(DEFAULT_CONCRETE_SUFFIX).toString();

        try {
          result
            = Class.forName(implClassName, true,
                            Thread.currentThread().getContextClassLoader());
        }
        catch (Exception e) {
          LogManager.warning(new SimpleStringBuffer(100).append("Error instantiating class ").append(implClassName).toString(), e);
        } // end try/catch
      } // end if
    }
    else {
      result = objectClass;
    } // end if/else

    return result;
  } // end getConcreteImplementation()

  /**
   * Chooses the method by local name and the request's element child count, tries candidates in
   * comparator order, invokes the first whose arguments all decode, and returns the result with
   * the declared return type.
   */
  protected TypedObject doMethodCall(Object object, Element request)
            throws Throwable
  {
    String localName = request.getLocalName();
    // Counts only element children, so whitespace text between parameters does not change the
    // match.
    int    paramCount = countChildElements(request);
    Method []  methods = object.getClass().getMethods();
    Set    validMethods
      = new TreeSet(new Comparator() {
                      public int compare(Object o1, Object o2)
                      {
                        Class [] c1 = ((Method)o1).getParameterTypes();
                        Class [] c2 = ((Method)o2).getParameterTypes();

                        if (c1.length == 1 &&
                            c2.length == 1) {
                          if (c1[0].getMethods().length == paramCount) {
                            return -1;
                          }
                          else if (c2[0].getMethods().length == paramCount) {
                            return 1;
                          }

                          return o1.toString().compareTo(o2.toString());
                        }
                        else {
                          // For example with three child elements, foo(UserInfo) sorts before
                          // foo(int,int,String) because 1 - 3 is negative.
                          return c1.length != c2.length ? c1.length - c2.length : o1.toString().compareTo(o2.toString());
                        } // end if/else
                      } // end compare()
                    });

    for (int i = 0; i < methods.length; i++) {
      if (methods[i].getName().equals(localName)) {
        Class [] paramClasses = methods[i].getParameterTypes();

        // A single-parameter method stays a candidate whatever the child count, because its one
        // argument is read from the whole request element.
        if (paramClasses.length == 1 ||
            paramClasses.length == paramCount) {
          validMethods.add(methods[i]);
        } // end if
      } // end if
    } // end for
    // No public method with that name and a usable parameter count gives a Client fault.
    if (validMethods.isEmpty()) {
      throw new SOAPException(ENVELOPE_PREFIX + ':' + "Client",
                              new SimpleStringBuffer(30).append("No such method: ").append(localName).toString());
    } // end if
    {
      Method  curMethod = null;
      Object [] curArgs = null;
      Iterator  methodIt = validMethods.iterator();

      CHOOSE_METHOD_LOOP:
      while (methodIt.hasNext()) {
        curMethod = (Method)methodIt.next();

        Class [] paramClasses = curMethod.getParameterTypes();

        // Single-parameter path: the handler decodes the request element itself, so its children
        // become, for instance, a bean's properties.
        if (paramClasses.length == 1) {
          curArgs = new Object[1];

          TypeHandler  paramHandler = getTypeHandlerForClass(paramClasses[
            0]);

          try {
            curArgs[0] = paramHandler.readElement(request);
          }
          catch (Throwable e) {
            // Any failure while decoding only drops this candidate; the loop moves on to the next
            // one.
            LogManager.debug(new SimpleStringBuffer(100).append("Type handler for class ").append(paramClasses[0].getName()).
                             append(" unable to read element: ").append(localName).toString());
            curMethod = null;
            curArgs = null;
            continue CHOOSE_METHOD_LOOP;
          } // end try/catch
          break CHOOSE_METHOD_LOOP;
        }
        else {
          // Multi-parameter path: element children are bound to parameters by position, and their
          // names are ignored; the candidate filter guarantees as many parameter slots as element
          // children, so argIndex stays in range.
          curArgs = new Object[paramClasses.length];

          int argIndex = 0;

          for (Node child = request.getFirstChild();
               child != null; argIndex++,
                 child = child.getNextSibling()) {
            // Skips non-element siblings inside the same iteration, so argIndex advances once per
            // element, not once per node.
            while ((child != null) && (!(child instanceof Element))) {
              child = child.getNextSibling();
            }
            if (child == null) {
              break;
            }
            Element parameter = (Element)child;
            TypeHandler  paramHandler
              = getTypeHandlerForClass(paramClasses[argIndex]);

            try {
              curArgs[argIndex] = paramHandler.readElement(parameter);
            }
            catch (Throwable e) {
              LogManager.debug(new SimpleStringBuffer(100).append("Type handler for class ").append(paramClasses[argIndex].getName()).
                               append(" unable to read element: ").append(localName).toString());
              curMethod = null;
              curArgs = null;
              continue CHOOSE_METHOD_LOOP;
            } // end try/catch
          } // end for
          break CHOOSE_METHOD_LOOP;
        } // end if/else
      } // end while
      // curMethod is null here only when every candidate failed to decode, since each failure
      // clears it before continuing.
      if (curMethod == null) {
        throw new SOAPException(ENVELOPE_PREFIX + ':' + "Client",
                                new SimpleStringBuffer(100).append("Unable to match argument list for method: ").append(localName).toString());
      } // end if
      // The declared return type travels with the value so handleRequest can detect void and
      // choose the handler, e.g. int.class for a method returning int whose value arrives as an
      // Integer.
      try {
        return new TypedObject(curMethod.invoke(object, curArgs),
                               curMethod.getReturnType());
      }
      catch (InvocationTargetException e) {
        // Unwraps reflection's wrapper so callers see the exception the method itself threw.
        throw e.getTargetException();
      } // end try/catch
    }
  } // end doMethodCall()

  /**
   * Returns a header value made of two double-quote characters.
   */
  public String getSOAPActionHeader()
  {
    return "\"\"";
  } // end getSOAPActionHeader()

  /**
   * The payload is the method element, such as the one getMethodElement returns; a void method
   * produces no document at all, which handleResponse accepts when it expects void.
   */
  public XMLDocument handleRequest(Object soapObject, Element payload)
            throws Throwable
  {
    String methodName = payload.getLocalName();
    String namespacePrefix = payload.getPrefix();
    String targetNS = payload.getNamespaceURI();

    try {
      TypedObject result = doMethodCall(soapObject, payload);

      if (result.getType() == Void.TYPE) {
        return null;
      }
      else {
        XMLDocument  returnDoc = new XMLDocument();
        Element body = createEnvelope(returnDoc);
        // The reply reuses the request's prefix and namespace, so m:getUser in namespace N is
        // answered by m:getUserResponse with xmlns:m=N declared on it.
        Node response
          = returnDoc.createElementNS(targetNS,
                                      new SimpleStringBuffer(50).append(namespacePrefix).append(':').
                                      append(methodName).append("Response").toString());

        ((Element)response).setAttributeNS(XMLNS_NAMESPACE,
                                           new SimpleStringBuffer(50).append(NAMESPACE_PREFIX).append(':').append(namespacePrefix).toString(),
                                           targetNS);
        body.appendChild(response);

        // The result is written straight into the response element, not into a named child,
        // matching how handleResponse reads it back.
        TypeHandler  returnHandler = getTypeHandlerForClass(result.getType());

        returnHandler.writeObject(result.getObject(),
                                  (Element)response);
        return returnDoc;
      } // end if/else
    }
    catch (SOAPException e) {
      // Only SOAPException, including one thrown by the invoked method, becomes a fault document;
      // any other throwable propagates to the caller.
      e.log();
      return generateSOAPFault(e, payload);
    } // end try/catch
  } // end handleRequest()

  /**
   * Builds a request envelope whose body holds prefix:methodName in the given namespace; arguments
   * must line up with the method's parameter types.
   */
  public XMLDocument generateRequest(
    String namespace, String namespacePrefix, Method method, Object[] arguments)
    throws Throwable
  {
    XMLDocument  soapMsg = new XMLDocument();
    Element body = createEnvelope(soapMsg);
    String methodName = method.getName();
    Class [] paramTypes = method.getParameterTypes();
    Element methodElem
      = soapMsg.createElementNS(namespace,
                                         new SimpleStringBuffer(100).append(namespacePrefix).append(':').
                                         append(methodName).toString());

    methodElem.setAttributeNS(XMLNS_NAMESPACE,
                              new SimpleStringBuffer(100).append(NAMESPACE_PREFIX).append(':').
                              append(namespacePrefix).toString(),
                              namespace);
    body.appendChild(methodElem);
    // With exactly one argument its content goes directly into the method element, mirroring the
    // single-parameter path in doMethodCall.
    if (arguments.length == 1) {
      TypeHandler  paramHandler = getTypeHandlerForClass(paramTypes[0]);

      paramHandler.writeObject(arguments[0], methodElem);
    }
    else {
      for (int i = 0; i < arguments.length; i++) {
        TypeHandler  paramHandler = getTypeHandlerForClass(paramTypes[i]);
        // String parameters are named arg0, arg1 and so on; other parameters take the simple class
        // name (the component type's for arrays) with a lowercase first letter, minus a trailing
        // "Info", plus an "s" for arrays, so a.b.PortletInfo[] becomes "portlets".
        String paramName;

        // Form a default parameter name based on the parameter type
        if (paramTypes[i].equals(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass)) {
          paramName = new SimpleStringBuffer(10).append("arg").append(i).toString();
        }
        else {
          String  paramClassName
            = paramTypes[i].isArray() ? paramTypes[i].getComponentType().getName() : paramTypes[i].getName();
          int    paramClassIndex = paramClassName.lastIndexOf('.');

          if (paramClassIndex != -1) {
            paramClassName = paramClassName.substring(paramClassIndex + 1);
          }
          paramName = new SimpleStringBuffer(30).append(Character.toLowerCase(paramClassName.charAt(0))).
                      append(paramClassName.substring(1)).toString();
          // Strip trailing "Info" off
          if (paramName.endsWith(DEFAULT_INTERFACE_SUFFIX)) {
            // 4 is the length of "Info"; for example "userInfo" becomes "user".
            paramName = paramName.substring(0, paramName.length() - 4);
          }

          // Could use a real pluralization algorithm here
          if (paramTypes[i].isArray()) {
            paramName = new SimpleStringBuffer(30).append(paramName).append('s').toString();
          }
        } // end if/else
        // The three-argument form creates the named child and marks a null argument with xsi:null
        // instead of encoding it.
        paramHandler.writeObject(arguments[i], paramName,
                                 methodElem);
      } // end for
    } // end if/else

    return soapMsg;
  } // end generateRequest()

  /**
   * Decodes a reply for a method returning javaClass; a void method with no document returns null,
   * which matches handleRequest's empty reply for void.
   */
  public Object handleResponse(Class javaClass, XMLDocument document)
                throws SOAPException, Throwable
  {
    if (javaClass.equals(Void.TYPE) &&
        document == null) {
      return null;
    } // end if

    Element  returnObject = getMethodElement(document);

    // A SoapFault in the envelope namespace is turned back into a SOAPException instead of being
    // decoded as a return value.
    if (returnObject.getNamespaceURI().equals(ENVELOPE_NAMESPACE) &&
        returnObject.getLocalName().equals(FAULT_ELEMENT_LOCAL)) {
      TypeHandler  stringHandler
        = getTypeHandlerForClass(stringClass == null ? stringClass = classForName("java.lang.String") : stringClass);
      // Defaults used when the fault lacks a faultcode or faultstring child.
      String faultCode = ENVELOPE_PREFIX + ':' + "Server";
      String faultString = null;
      String faultDetail = null;

      // Children are matched by local name only, so their order and any prefixes do not matter.
      for (Node child = returnObject.getFirstChild(); child != null;
           child = child.getNextSibling()) {
        if (child instanceof Element) {
          Element faultElement = (Element)child;

          if (faultElement.getLocalName().equals(FAULT_CODE_ELEMENT)) {
            faultCode = (String)stringHandler.readElement(faultElement);
          }
          else if (faultElement.getLocalName().equals(FAULT_STRING_ELEMENT)) {
            faultString = (String)stringHandler.readElement(faultElement);
          }
          else if (faultElement.getLocalName().equals(FAULT_DETAIL_ELEMENT)) {
            faultDetail = (String)stringHandler.readElement(faultElement);
          } // end if/else
        } // end if
      } // end for
      SimpleStringBuffer faultMessage = new SimpleStringBuffer(100);

      if (faultString == null) {
        faultMessage.append("Remote SOAP Fault");
      }
      else {
        faultMessage.append(faultString);
      } // end if/else
      // The detail text, usually the remote stack trace, is appended after a newline to the
      // message.
      if (faultDetail != null) {
        faultMessage.append('\n').append(faultDetail);
      } // end if
      throw new SOAPException(faultCode, faultMessage.toString());
    } // end if

    // Reached only after the fault check, so a fault is still thrown for a void method whose reply
    // has a document.
    if (javaClass.equals(Void.TYPE)) {
      return null;
    } // end if

    TypeHandler  returnHandler = getTypeHandlerForClass(javaClass);

    return returnHandler.readElement(returnObject);
  } // end handleResponse()

  /**
   * Walks document, Envelope, Body and returns the first element inside Body; a missing Envelope
   * or Body raises a Client fault from findChildElement, and a Body without elements raises "Empty
   * Envelope body".
   */
  public Element getMethodElement(XMLDocument response)
                 throws SOAPException
  {
    Element methodElement = findChildElement(response, ENVELOPE_NAMESPACE,
                                             ENVELOPE_ELEMENT_LOCAL);
    Element body = findChildElement(methodElement,
                                               ENVELOPE_NAMESPACE,
                                               BODY_ELEMENT_LOCAL);

    // The variable is reused for the result and reset so the loop condition stops at the first
    // element child.
    methodElement = null;

    for (Node child = body.getFirstChild();
         child != null && methodElement == null;)
    {
      if (child instanceof Element) {
        methodElement = (Element)child;
      }
      child = child.getNextSibling();
    } // end for
    if (methodElement == null) {
      throw new SOAPException(ENVELOPE_PREFIX + ':' + "Client", "Empty Envelope body");
    } // end if

    return methodElement;
  } // end getMethodElement()

  /**
   * Appends SOAP-ENV:Envelope as the document's root with xmlns:xsi and xmlns:SOAP-ENV
   * declarations plus an empty Body, and returns the Body for the caller to fill; the document
   * must not have a root element yet, which holds because each caller passes a new XMLDocument.
   */
  private Element createEnvelope(Document parent)
  {
    Element element
      = parent.createElementNS(ENVELOPE_NAMESPACE, ENVELOPE_ELEMENT);

    parent.appendChild(element);
    element.setAttributeNS(XMLNS_NAMESPACE, SCHEMA_NAMESPACE_ATTRIBUTE,
                           SCHEMA_NAMESPACE);
    element.setAttributeNS(XMLNS_NAMESPACE, ENVELOPE_NAMESPACE_ATTRIBUTE,
                           ENVELOPE_NAMESPACE);

    Element body
      = parent.createElementNS(ENVELOPE_NAMESPACE, BODY_ELEMENT);
    element.appendChild(body);

    return body;
  } // end createEnvelope()

  /**
   * Searches direct children only and returns the first element with that namespace and local
   * name; otherwise it throws a Client fault such as "No Body element in request.".
   */
  private Element findChildElement(Node parent, String namespace,
                                           String localName)
                 throws SOAPException
  {
    for (Node child = parent.getFirstChild(); child != null;
         child = child.getNextSibling()) {
      if (child instanceof Element) {
        Element element = (Element)child;

        if (element.getNamespaceURI().equals(namespace) &&
            element.getLocalName().equals(localName)) {
          return element;
        } // end if
      } // end if
    } // end for

    throw new SOAPException(ENVELOPE_PREFIX + ':' + "Client",
                            new SimpleStringBuffer(30).append("No ").append(localName).
                            append(" element in request.").toString());
  } // end findChildElement()

  /**
   * Counts element children only; used both for method matching and for sizing decoded arrays.
   */
  private int countChildElements(Node parent)
  {
    int  count = 0;

    for (Node child = parent.getFirstChild(); child != null;
         child = child.getNextSibling()) {
      if (child instanceof Element) {
        count++;
      } // end if
    } // end for

    return count;
  } // end countChildElements()

  /**
   * Pairs a value with its declared type; for primitive returns the value is the wrapper while the
   * type is the primitive class, and void methods carry Void.TYPE.
   */
  protected static class TypedObject
  {
    private Object mObject;
    private Class  mType;

    public TypedObject(Object object, Class type)
    {
      mObject = object;
      mType = type;
    } // end constructor

    public Class getType()
    {
      return mType;
    } // end getType()

    public Object getObject()
    {
      return mObject;
    } // end getObject()
  } // end class TypedObject

  /**
   * Base of all converters: the read side handles the xsi:null marker before delegating, and the
   * named write side creates the child element and marks nulls, while subclasses only convert
   * non-null content.
   */
  protected abstract static class TypeHandler
  {
    public TypeHandler()
    {
      super();
    } // end constructor

    public Object readElement(Element element)
             throws Throwable
    {
      // A missing attribute yields null or an empty string depending on the DOM implementation,
      // and both fall through to readNonNullElement; the comparison is case-insensitive, so "TRUE"
      // also means null.
      String nullValue
        = element.getAttributeNS(SCHEMA_NAMESPACE, NULL_ATTRIBUTE_LOCAL);

      if (nullValue != null &&
          nullValue.equalsIgnoreCase("true")) {
        return null;
      }
      else {
        return readNonNullElement(element);
      } // end if/else
    } // end readElement()

    public abstract Object readNonNullElement(Element element)
                         throws Throwable;

    public void writeObject(Object data, String name, Element parent)
                throws Throwable
    {
      // The child is created without a namespace, with the name used as given.
      Element element = parent.getOwnerDocument().createElement(name);

      parent.appendChild(element);
      if (data == null) {
        // The xsi prefix in this qualified name is declared on the Envelope by createEnvelope.
        element.setAttributeNS(SCHEMA_NAMESPACE, NULL_ATTRIBUTE, "true");
      }
      else {
        writeObject(data, element);
      } // end if/else
    } // end writeObject()

    /**
     * Fills an existing element with non-null data; callers of this form are responsible for null
     * handling.
     */
    public abstract void writeObject(Object data, Element element)
                         throws Throwable;
  } // end class TypeHandler

  /**
   * Writes any value as its toString text, which is why the numeric, boolean and character
   * handlers only override reading.
   */
  protected static class StringHandler
    extends TypeHandler
  {
    public StringHandler()
    {
      super();
    } // end constructor

    /**
     * Returns the data of the first Text child only, which includes CDATA sections; text split
     * across several nodes yields just its first part.
     */
    public Object readNonNullElement(Element element)
    {
      // An element with no text child, such as <name/>, reads as the empty string.
      String value = "";

      for (Node child = element.getFirstChild(); child != null;
           child = child.getNextSibling()) {
        if (child instanceof Text) {
          return ((Text)child).getData();
        } // end if
      } // end for

      return value;
    } // end readNonNullElement()

    public void writeObject(Object data, Element element)
    {
      Document doc = element.getOwnerDocument();

      element.appendChild(doc.createTextNode(data.toString()));
    } // end writeObject()
  } // end class StringHandler

  /**
   * Carries byte arrays as a single base64 text node using the HTTPUtils codec.
   */
  protected static class ByteArrayHandler
    extends TypeHandler
  {
    public ByteArrayHandler()
    {
      super();
    } // end constructor

    public Object readNonNullElement(Element element)
    {
      // Each Text child is tried in turn; one that fails to decode is logged and skipped, and an
      // empty array is returned if none decodes.
      for (Node child = element.getFirstChild(); child != null;
           child = child.getNextSibling()) {
        if (child instanceof Text) {
          try {
            return HTTPUtils.base64Decode(((Text)child).getData());
          }
          catch (IllegalArgumentException e) {
            LogManager.severe("Error decoding byte[]", e);
          } // end try/catch
        } // end if
      } // end for

      return new byte[0];
    } // end readNonNullElement()

    public void writeObject(Object data, Element element)
    {
      Document doc = element.getOwnerDocument();
      Text contents
        = doc.createTextNode(HTTPUtils.base64Encode((byte [])data));

      element.appendChild(contents);
    } // end writeObject()
  } // end class ByteArrayHandler

  protected static class BooleanHandler
    extends StringHandler
  {
    public BooleanHandler()
    {
      super();
    } // end constructor

    /**
     * Boolean.valueOf gives true only for "true" in any letter case; any other text, including the
     * empty string, gives false.
     */
    public Object readNonNullElement(Element element)
    {
      return Boolean.valueOf((String)super.readNonNullElement(element));
    } // end readNonNullElement()
  } // end class BooleanHandler

  protected static class ByteHandler
    extends StringHandler
  {
    public ByteHandler()
    {
      super();
    } // end constructor

    /**
     * Empty or non-numeric text throws NumberFormatException, which in doMethodCall just rules out
     * the current candidate method.
     */
    public Object readNonNullElement(Element element)
    {
      return Byte.valueOf((String)super.readNonNullElement(element));
    } // end readNonNullElement()
  } // end class ByteHandler

  protected static class IntegerHandler
    extends StringHandler
  {
    public IntegerHandler()
    {
      super();
    } // end constructor

    /**
     * For example "42" gives 42, while "" throws NumberFormatException.
     */
    public Object readNonNullElement(Element element)
    {
      return Integer.valueOf((String)super.readNonNullElement(element));
    } // end readNonNullElement()
  } // end class IntegerHandler

  protected static class LongHandler
    extends StringHandler
  {
    public LongHandler()
    {
      super();
    } // end constructor

    public Object readNonNullElement(Element element)
    {
      return Long.valueOf((String)super.readNonNullElement(element));
    } // end readNonNullElement()
  } // end class LongHandler

  protected static class CharacterHandler
    extends StringHandler
  {
    public CharacterHandler()
    {
      super();
    } // end constructor

    public Object readNonNullElement(Element element)
    {
      // Takes the first character only, so "abc" reads as 'a' and an empty element throws
      // StringIndexOutOfBoundsException.
      return new Character(((String)super.readNonNullElement(element)).charAt(0));
    } // end readNonNullElement()
  } // end class CharacterHandler

  protected static class FloatHandler
    extends StringHandler
  {
    public FloatHandler()
    {
      super();
    } // end constructor

    public Object readNonNullElement(Element element)
    {
      return Float.valueOf((String)super.readNonNullElement(element));
    } // end readNonNullElement()
  } // end class FloatHandler

  /**
   * Non-static because it uses the processor's handler cache, element counting and custom type
   * namespace; items are read positionally and written as repeated child elements.
   */
  protected class ArrayHandler
    extends TypeHandler
  {
    private Class  mArrayType;
    private Class  mItemType;
    private String mItemElementName;

    public ArrayHandler(Class arrayType)
    {
      // Items are written as elements named "item" unless another name is given.
      this(arrayType, "item");
    } // end constructor

    public ArrayHandler(Class arrayType, String itemElementName)
    {
      mArrayType = arrayType;
      mItemType = mArrayType.getComponentType();
      mItemElementName = itemElementName;
    } // end constructor

    public Object readNonNullElement(Element parent)
             throws Throwable
    {
      // The array is sized to the number of element children, and every element child is decoded
      // with the component type's handler, whatever its name.
      int  count = countChildElements(parent);
      Object array = Array.newInstance(mItemType, count);
      int index = 0;

      for (Node child = parent.getFirstChild(); child != null;
           child = child.getNextSibling()) {
        while ((child != null) && (!(child instanceof Element))) {
          child = child.getNextSibling();
        }
        if (child == null) {
          break;
        }
        Element item = (Element)child;
        TypeHandler  handler = getTypeHandlerForClass(mItemType);

        // For a primitive component type Array.set unwraps the decoded wrapper, so an item marked
        // xsi:null throws IllegalArgumentException there.
        Array.set(array, index++, handler.readElement(item));
      } // end for

      return array;
    } // end readNonNullElement()

    /**
     * Decorates the parent element with the array type declaration and then writes one child
     * element per item.
     */
    public void writeObject(Object data, Element parent)
                throws Throwable
    {
      int  count = Array.getLength(data);
      String typeName = mItemType.getName();
      int    lastDotIndex = typeName.lastIndexOf('.');

      if (lastDotIndex != -1) {
        typeName = typeName.substring(lastDotIndex + 1);
      }
      // For example a String[] of three items yields SOAP-ENC:arrayType "ns1:string[3]", and an
      // int[] of two yields "ns1:int[2]".
      typeName = new StringBuffer().append(Character.toLowerCase(typeName.charAt(0))).append(typeName.substring(1)).toString();

      parent.setAttributeNS(XMLNS_NAMESPACE, CUSTOM_TYPE_NAMESPACE_ATTRIBUTE,
                            mCustomTypeNamespace);
      parent.setAttributeNS(ENCODING_NAMESPACE,
                            ARRAY_TYPE_ATTRIBUTE,
                            new SimpleStringBuffer(30).append(CUSTOM_TYPE_PREFIX).append(':').
                            append(typeName).append('[').append(count).
                            append(']').toString());
      parent.setAttributeNS(XMLNS_NAMESPACE, ENCODING_NAMESPACE_ATTRIBUTE,
                            ENCODING_NAMESPACE);
      for (int i = 0; i < count; i++) {
        Object item = Array.get(data, i);
        // Each non-null item uses the handler for its runtime class, so subclass instances keep
        // their own properties; null items use the component type and are marked xsi:null.
        TypeHandler  handler = getTypeHandlerForClass(item == null ? mItemType : item.getClass());

        handler.writeObject(item, mItemElementName, parent);
      } // end for
    } // end writeObject()
  } // end class ArrayHandler

  /**
   * Converts JavaBeans: properties with getters on the declared type are written, and properties
   * with setters on the concrete implementation are read.
   */
  protected class BeanHandler
    extends TypeHandler
  {
    private Class  mType;
    private Class  mConcreteType;
    private Map    mReadableDescriptors = new HashMap();
    private Map    mWriteableDescriptors = new HashMap();
    /**
     * Readable property names sorted by PROPERTY_ORDERING; fixed at construction and used by every
     * writeObject call.
     */
    private Object [] mDescriptorOrdering;

    public BeanHandler(Class type)
    {
      mType = type;
      // Readable properties come from the declared type, so only what the interface exposes is
      // written.
      initTable(mType, true);
      mConcreteType = getConcreteImplementation(mType);
      if (mConcreteType != null) {
        // Without a concrete class nothing is writable, and readNonNullElement refuses to decode.
        initTable(mConcreteType, false);
      } // end if
      mDescriptorOrdering
        = mReadableDescriptors.keySet().toArray();
      // Listed names sort by their position and unlisted names go after them, so "portletId" (4)
      // precedes "name" (19), which precedes any unlisted name; unlisted names keep the map's
      // iteration order since the object sort is stable.
      Arrays.sort(mDescriptorOrdering,
                  new Comparator() {
                    public int compare(Object o1, Object o2)
                    {
                      Integer p1 = (Integer)sPropertyPositionMap.get(o1);
                      Integer p2 = (Integer)sPropertyPositionMap.get(o2);

                      if (p1 == null) {
                        if (p2 == null) {
                          return 0;
                        }
                        else {
                          return 1;
                        } // end if/else
                      }
                      else if (p2 == null) {
                        return -1;
                      } // end if/else

                      return p1.compareTo(p2);
                    } // end compare()
                  });
    } // end constructor

    /**
     * Creates the concrete class through its accessible no-argument constructor and sets each
     * property whose writable name equals a child's tag name; unknown children are ignored.
     */
    public Object readNonNullElement(Element element)
             throws Throwable
    {
      if (mConcreteType == null) {
        throw new SOAPException(ENVELOPE_PREFIX + ':' + "Server",
                                new SimpleStringBuffer(50).append("No known concrete implementation of ").append(mType).toString());
      } // end if

      // One argument array is reused for every setter call because each invoke completes before
      // the next child is read.
      Object [] params = new Object[1];
      Object  result = mConcreteType.newInstance();

      for (Node child = element.getFirstChild(); child != null;
           child = child.getNextSibling()) {
        while ((child != null) && (!(child instanceof Element))) {
          child = child.getNextSibling();
        }
        if (child == null) {
          break;
        }
        Element childElement = (Element)child;
        // getTagName returns the qualified name, so a prefixed child such as a:name does not match
        // the property "name".
        String name = childElement.getTagName();
        PropertyDescriptor  desc
          = (PropertyDescriptor)mWriteableDescriptors.get(name);

        if (desc != null) {
          TypeHandler  handler
            = getTypeHandlerForClass(desc.getPropertyType());

          params[0] = handler.readElement(childElement);
          try {
            desc.getWriteMethod().invoke(result, params);
          }
          catch (InvocationTargetException e) {
            // Rethrows the setter's own exception rather than the reflection wrapper.
            throw e.getTargetException();
          } // end try/catch
        } // end if
      } // end for

      return result;
    } // end readNonNullElement()

    /**
     * For each readable property in mDescriptorOrdering, calls the getter and writes a child
     * element named after the property, using the handler for the declared property type; null
     * values become xsi:null elements.
     */
    public void writeObject(Object data, Element parent)
                throws Throwable
    {
      // Empty argument array for the no-argument getters.
      Object [] params = new Object [0];

      for (int i = 0; i < mDescriptorOrdering.length; i++) {
        String name = (String)mDescriptorOrdering[i];
        PropertyDescriptor  descriptor
          = (PropertyDescriptor)mReadableDescriptors.get(name);
        Object result;

        try {
          result = descriptor.getReadMethod().invoke(data, params);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        } // end try/catch

        TypeHandler  handler
          = getTypeHandlerForClass(descriptor.getPropertyType());

        handler.writeObject(result, name, parent);
      } // end for
    } // end writeObject()

    /**
     * Records getter-bearing properties when forReading is true and setter-bearing ones otherwise;
     * a property seen twice keeps the descriptor stored last.
     */
    private void initTable(Class type, boolean forReading)
    {
      BeanInfo  info = null;

      try {
        // Superinterfaces are introspected first so their properties are recorded as well, and the
        // interface's own descriptors then overwrite any with the same name.
        if (type.isInterface()) {
          Class [] superTypes = type.getInterfaces();

          for (int i = 0; i < superTypes.length; i++) {
            initTable(superTypes[i], forReading);
          } // end for
          info = Introspector.getBeanInfo(type);
        }
        else {
          // Stopping introspection at Object leaves out Object's own properties such as "class".
          info
            = Introspector.getBeanInfo(type,
                                       objectClass == null ? objectClass = classForName("java.lang.Object") : objectClass);
        } // end if/else
      }
      catch (IntrospectionException e) {
        // Only the message survives this wrapping, and the exception propagates out of the
        // BeanHandler constructor and so out of getTypeHandlerForClass.
        throw new RuntimeException(e.getMessage());
      } // end try/catch

      PropertyDescriptor [] descriptors = info.getPropertyDescriptors();

      for (int i = 0; i < descriptors.length; i++) {
        if (forReading) {
          if (descriptors[i].getReadMethod() != null) {
            mReadableDescriptors.put(descriptors[i].getName(),
                                     descriptors[i]);
          } // end if
        }
        else {
          if (descriptors[i].getWriteMethod() != null) {
            mWriteableDescriptors.put(descriptors[i].getName(),
                                      descriptors[i]);
          } // end if
        } // end if/else
      } // end for
    } // end initTable()
  } // end class BeanHandler

  /**
   * Loads a class by name, turning ClassNotFoundException into NoClassDefFoundError so callers
   * need no checked exception handling.
   */
  static Class classForName(String className)
  {
    try {
        return Class.forName(className);
    } catch (ClassNotFoundException e) {
        throw new NoClassDefFoundError(e.getMessage());
    }
  } // end classForName()
  /**
   * Class objects looked up by name on first use through the ternaries in this class and reused
   * afterwards.
   */
  static Class booleanClass;
  static Class byteClass;
  static Class integerClass;
  static Class longClass;
  static Class characterClass;
  static Class floatClass;
  static Class stringClass;
  static Class byteArrayClass;
  static Class objectClass;
} // end class SOAPProcessor
