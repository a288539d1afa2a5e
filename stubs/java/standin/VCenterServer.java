/*
 * Stand-in for a vCenter server / ESXi host (none on this machine): the HTTPS SOAP endpoint
 * https://<ip>/sdk that monitor1.vm.VMTool reaches through yavijava. It answers the calls yavijava
 * makes for VMTool's steps: RetrieveServiceContent, Login, RetrieveProperties (InventoryNavigator's
 * inventory traversal, then a host's name and runtime) and Logout; any other call gets a
 * MethodNotFound fault.
 *   java standin.VCenterServer [PORT [HOSTS-FILE [USER PASSWORD]]]
 * PORT is 443 by default, as the monitor's URL carries none (binding it needs root); with another
 * port the vCenter's address is entered as 127.0.0.1:PORT. HOSTS-FILE (stubs/vcenter/hosts.txt by
 * default) holds one "name state" line per host, state being connected, disconnected or
 * notResponding; it is read again on every request, so an edit shows at the next login. With USER
 * and PASSWORD, Login takes only those (else InvalidLogin); without them, any. The inventory is
 * root folder -> datacenter -> host folder -> one compute resource per host -> its host system.
 * Its certificate is stubs/vcenter/vcenter.jks (CN=localhost, IP 127.0.0.1).
 */
package standin;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class VCenterServer {
    private static final String KEYSTORE = "stubs/vcenter/vcenter.jks";
    private static final String KEYSTORE_PASSWORD = "vcenter-standin";
    private static final String COOKIE = "vmware_soap_session";
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    private static String hostsFile = "stubs/vcenter/hosts.txt";
    private static String user;
    private static String password;
    /** session key -> user name once logged in, "" before */
    private static final Map<String, String> sessions = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 443;
        if (args.length > 1) {
            hostsFile = args[1];
        }
        if (args.length > 3) {
            user = args[2];
            password = args[3];
        }
        KeyStore keyStore = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(KEYSTORE)) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/sdk", VCenterServer::handle);
        server.start();
        System.out.println("vCenter stand-in on https://127.0.0.1:" + port + "/sdk, hosts from " + hostsFile);
    }

    /** A SOAP fault: its detail type (a vim25 fault class) and text. */
    static final class Fault extends Exception {
        final String type;
        Fault(String type, String text) {
            super(text);
            this.type = type;
        }
    }

    /** A managed object: type, id (its reference) and properties (String, MObj, List of MObj or Typed). */
    static final class MObj {
        final String type;
        final String id;
        final Map<String, Object> props = new LinkedHashMap<>();
        MObj(String type, String id, String name) {
            this.type = type;
            this.id = id;
            props.put("name", name);
        }
    }

    /** A typed value: an enum text, or a data object's fields. */
    static final class Typed {
        final String type;
        final Object value;
        Typed(String type, Object value) {
            this.type = type;
            this.value = value;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        String session = cookieSession(ex.getRequestHeaders().getFirst("Cookie"));
        if (session == null || !sessions.containsKey(session)) {
            session = UUID.randomUUID().toString();
            sessions.put(session, "");
            ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=\"" + session + "\"; Path=/; HttpOnly; Secure;");
        }
        String method = "?";
        String body;
        int status = 200;
        try {
            Element call = parseCall(ex.getRequestBody().readAllBytes());
            method = call.getLocalName();
            String result;
            switch (method) {
                case "RetrieveServiceContent":
                    result = serviceContent();
                    break;
                case "Login":
                    result = login(session, childText(call, "userName"), childText(call, "password"));
                    break;
                case "RetrieveProperties":
                    checkLoggedIn(session);
                    result = retrieveProperties(call, inventory());
                    break;
                case "Logout":
                    checkLoggedIn(session);
                    sessions.remove(session);
                    result = "";
                    break;
                default:
                    throw new Fault("MethodNotFound", "Method " + method + " not found");
            }
            body = "<" + method + "Response xmlns=\"urn:vim25\">" + result + "</" + method + "Response>";
        } catch (Fault f) {
            status = 500;
            body = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + esc(f.getMessage())
                    + "</faultstring><detail><" + f.type + "Fault xmlns=\"urn:vim25\" xsi:type=\"" + f.type
                    + "\"/></detail></soapenv:Fault>";
        } catch (Exception e) {
            status = 500;
            body = "<soapenv:Fault><faultcode>ServerFaultCode</faultcode><faultstring>" + esc(e.toString())
                    + "</faultstring><detail><InvalidRequestFault xmlns=\"urn:vim25\" xsi:type=\"InvalidRequest\"/>"
                    + "</detail></soapenv:Fault>";
        }
        System.out.println(method + (status == 200 ? "" : " -> fault"));
        byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
                + "<soapenv:Envelope xmlns:soapenc=\"http://schemas.xmlsoap.org/soap/encoding/\""
                + " xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:xsi=\"" + XSI + "\">"
                + "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The session key from a Cookie header such as: vmware_soap_session="KEY"; Path=/ */
    static String cookieSession(String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) {
                return kv[1].replace("\"", "");
            }
        }
        return null;
    }

    /** The first element inside the SOAP Body: the call. */
    static Element parseCall(byte[] request) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element envelope = f.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
        Element body = child(envelope, "Body");
        Element call = body == null ? null : firstChild(body);
        if (call == null) {
            throw new Fault("InvalidRequest", "No call in the SOAP body");
        }
        return call;
    }

    /**
     * Only the root folder, property collector, session manager and a fixed about block with
     * version 6.0.0 are returned, whereas a real vCenter's ServiceContent also carries many other
     * manager references, such as the search index and view manager, which this stub leaves out.
     */
    static String serviceContent() {
        return "<returnval>"
                + mor("rootFolder", "Folder", "group-d1")
                + mor("propertyCollector", "PropertyCollector", "propertyCollector")
                + "<about><name>vCenter stand-in</name><fullName>vCenter stand-in 6.0</fullName>"
                + "<version>6.0.0</version><apiType>VirtualCenter</apiType><apiVersion>6.0</apiVersion></about>"
                + mor("sessionManager", "SessionManager", "SessionManager")
                + "</returnval>";
    }

    static String login(String session, String userName, String pwd) throws Fault {
        if (user != null && !(user.equals(userName) && password.equals(pwd))) {
            throw new Fault("InvalidLogin", "Cannot complete login due to an incorrect user name or password.");
        }
        sessions.put(session, userName);
        String now = Instant.now().toString();
        return "<returnval><key>" + session + "</key><userName>" + esc(userName) + "</userName><fullName>"
                + esc(userName) + "</fullName><loginTime>" + now + "</loginTime><lastActiveTime>" + now
                + "</lastActiveTime><locale>en</locale><messageLocale>en</messageLocale></returnval>";
    }

    static void checkLoggedIn(String session) throws Fault {
        if (sessions.getOrDefault(session, "").isEmpty()) {
            throw new Fault("NotAuthenticated", "The session is not authenticated.");
        }
    }

    /** The inventory, built from the hosts file as it is now. */
    static Map<String, MObj> inventory() throws IOException {
        Map<String, MObj> all = new LinkedHashMap<>();
        MObj root = add(all, new MObj("Folder", "group-d1", "Datacenters"));
        MObj dc = add(all, new MObj("Datacenter", "datacenter-2", "Datacenter"));
        MObj hostFolder = add(all, new MObj("Folder", "group-h3", "host"));
        root.props.put("childEntity", List.of(dc));
        dc.props.put("hostFolder", hostFolder);
        List<MObj> resources = new ArrayList<>();
        int n = 0;
        for (String line : Files.readAllLines(Paths.get(hostsFile), StandardCharsets.UTF_8)) {
            // The second word is copied into connectionState as written, with no check against the
            // three values a real HostSystemConnectionState allows.
            String[] f = line.trim().split("\\s+");
            if (f.length < 2) {
                continue;
            }
            n++;
            MObj host = add(all, new MObj("HostSystem", "host-" + n, f[0]));
            Map<String, Object> runtime = new LinkedHashMap<>();
            runtime.put("connectionState", new Typed("HostSystemConnectionState", f[1]));
            host.props.put("runtime", new Typed("HostRuntimeInfo", runtime));
            MObj cr = add(all, new MObj("ComputeResource", "domain-s" + n, f[0]));
            cr.props.put("host", List.of(host));
            resources.add(cr);
        }
        hostFolder.props.put("childEntity", resources);
        return all;
    }

    static MObj add(Map<String, MObj> all, MObj o) {
        all.put(o.id, o);
        return o;
    }

    /**
     * Each filter spec: the objects its object specs name, and those their traversal specs reach
     * (a bare selection spec names a traversal spec of the same filter spec), each with the
     * properties its property specs ask for its type.
     */
    static String retrieveProperties(Element call, Map<String, MObj> all) throws Fault {
        StringBuilder sb = new StringBuilder();
        for (Element spec : children(call, "specSet")) {
            Map<String, Element> named = new LinkedHashMap<>();
            collectTraversals(spec, named);
            Set<MObj> found = new LinkedHashSet<>();
            Set<String> visited = new LinkedHashSet<>();
            for (Element os : children(spec, "objectSet")) {
                Element objE = child(os, "obj");
                MObj start = all.get(objE.getTextContent().trim());
                if (start == null) {
                    throw new Fault("ManagedObjectNotFound", "The object has already been deleted or has not been completely created");
                }
                if (!"true".equals(childText(os, "skip"))) {
                    found.add(start);
                }
                traverse(start, children(os, "selectSet"), named, found, visited);
            }
            for (MObj o : found) {
                StringBuilder props = null;
                for (Element ps : children(spec, "propSet")) {
                    if (!o.type.equals(childText(ps, "type"))) {
                        continue;
                    }
                    if (props == null) {
                        props = new StringBuilder();
                    }
                    List<String> paths = new ArrayList<>();
                    // With all set to true, only the properties this stub stores for the object
                    // are listed (name, plus childEntity, hostFolder, runtime or host by type),
                    // whereas a real server returns every property of the type.
                    if ("true".equals(childText(ps, "all"))) {
                        paths.addAll(o.props.keySet());
                    }
                    for (Element p : children(ps, "pathSet")) {
                        paths.add(p.getTextContent().trim());
                    }
                    for (String path : paths) {
                        Object v = property(o, path);
                        // A path the object does not have is dropped silently here, while a real
                        // server answers a property that does not exist on the type with an
                        // InvalidProperty fault.
                        if (v != null) {
                            props.append("<propSet><name>").append(esc(path)).append("</name>")
                                    .append(value("val", v)).append("</propSet>");
                        }
                    }
                }
                if (props != null) {
                    sb.append("<returnval>").append(mor("obj", o.type, o.id)).append(props).append("</returnval>");
                }
            }
        }
        return sb.toString();
    }

    static void collectTraversals(Element e, Map<String, Element> named) {
        for (Element c : children(e, null)) {
            if (c.getLocalName().equals("selectSet") && child(c, "path") != null && childText(c, "name") != null) {
                named.put(childText(c, "name"), c);
            }
            collectTraversals(c, named);
        }
    }

    static void traverse(MObj from, List<Element> selects, Map<String, Element> named, Set<MObj> found, Set<String> visited) {
        for (Element sel : selects) {
            Element ts = child(sel, "path") != null ? sel : named.get(childText(sel, "name"));
            if (ts == null || !from.type.equals(childText(ts, "type"))) {
                continue;
            }
            String path = childText(ts, "path");
            if (!visited.add(from.id + "/" + path)) {
                continue;
            }
            Object v = from.props.get(path);
            List<?> targets = v instanceof List ? (List<?>) v : v instanceof MObj ? List.of(v) : List.of();
            for (Object t : targets) {
                if (!"true".equals(childText(ts, "skip"))) {
                    found.add((MObj) t);
                }
                traverse((MObj) t, children(ts, "selectSet"), named, found, visited);
            }
        }
    }

    /** A property by path, e.g. "runtime.connectionState"; null when it has none. */
    @SuppressWarnings("unchecked")
    static Object property(MObj o, String path) {
        Object v = o.props;
        for (String part : path.split("\\.")) {
            if (v instanceof Typed) {
                v = ((Typed) v).value;
            }
            if (!(v instanceof Map)) {
                return null;
            }
            v = ((Map<String, Object>) v).get(part);
        }
        return v;
    }

    /** A value as the element tag, with its xsi:type. */
    @SuppressWarnings("unchecked")
    static String value(String tag, Object v) {
        if (v instanceof MObj) {
            MObj m = (MObj) v;
            return "<" + tag + " type=\"" + m.type + "\" xsi:type=\"ManagedObjectReference\">" + m.id + "</" + tag + ">";
        }
        if (v instanceof List) {
            StringBuilder sb = new StringBuilder("<" + tag + " xsi:type=\"ArrayOfManagedObjectReference\">");
            for (Object m : (List<?>) v) {
                sb.append(value("ManagedObjectReference", m));
            }
            return sb.append("</").append(tag).append(">").toString();
        }
        if (v instanceof Typed) {
            Typed t = (Typed) v;
            StringBuilder sb = new StringBuilder("<" + tag + " xsi:type=\"" + t.type + "\">");
            if (t.value instanceof Map) {
                for (Map.Entry<String, Object> e : ((Map<String, Object>) t.value).entrySet()) {
                    Object fv = e.getValue() instanceof Typed ? ((Typed) e.getValue()).value : e.getValue();
                    sb.append("<").append(e.getKey()).append(">").append(esc(String.valueOf(fv)))
                            .append("</").append(e.getKey()).append(">");
                }
            } else {
                sb.append(esc(String.valueOf(t.value)));
            }
            return sb.append("</").append(tag).append(">").toString();
        }
        return "<" + tag + " xsi:type=\"xsd:string\">" + esc(String.valueOf(v)) + "</" + tag + ">";
    }

    static String mor(String tag, String type, String id) {
        return "<" + tag + " type=\"" + type + "\">" + id + "</" + tag + ">";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Element firstChild(Element e) {
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                return (Element) n;
            }
        }
        return null;
    }

    /** Child elements with this local name (all when name is null). */
    static List<Element> children(Element e, String name) {
        List<Element> list = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static Element child(Element e, String name) {
        List<Element> list = children(e, name);
        return list.isEmpty() ? null : list.get(0);
    }

    static String childText(Element e, String name) {
        Element c = child(e, name);
        return c == null ? null : c.getTextContent().trim();
    }
}
