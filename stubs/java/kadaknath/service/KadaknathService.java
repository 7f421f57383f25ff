// Stand-in for the Kadaknath SOAP web service (an ASMX endpoint that can't be had here): a small
// HTTP server on loopback that answers every method the app calls, as ../shared/SERVICE.md tells.
// Its data lives in memory, seeded from seed.tsv beside this file; every answer is computed from
// that data and from what earlier calls changed.
// Run: java -cp target/classes kadaknath.service.KadaknathService [port]
package kadaknath.service;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class KadaknathService implements HttpHandler {
    static final String NS = "http://tempuri.org/";
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    final Map<String, String> otps = new HashMap<>();
    final SecureRandom random = new SecureRandom();
    HttpServer server;

    public KadaknathService() throws IOException {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                KadaknathService.class.getResourceAsStream("seed.tsv"), StandardCharsets.UTF_8))) {
            List<Map<String, String>> table = null;
            String[] columns = null;
            for (String line; (line = in.readLine()) != null; ) {
                if (line.isEmpty() || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[")) {
                    table = new ArrayList<>();
                    tables.put(line.substring(1, line.length() - 1), table);
                    columns = null;
                } else if (columns == null) {
                    columns = line.split("\t");
                } else {
                    String[] values = line.split("\t", -1);
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < columns.length; i++) {
                        row.put(columns[i], i < values.length ? values[i] : "");
                    }
                    table.add(row);
                }
            }
        }
    }

    /** Starts listening on loopback and returns the endpoint's address. */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/kadaknathservice.asmx";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        String url = new KadaknathService().start(args.length > 0 ? Integer.parseInt(args[0]) : 8085);
        System.out.println("Kadaknath service stand-in listening at " + url);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String reply;
        try {
            Element body = (Element) DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder()
                    .parse(exchange.getRequestBody()).getDocumentElement().getElementsByTagNameNS(ENV, "Body").item(0);
            Element call = firstElement(body);
            String method = call.getLocalName();
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            if (!("\"" + NS + method + "\"").equals(action) || !NS.equals(call.getNamespaceURI())) {
                throw new IllegalArgumentException("SOAPAction " + action + " does not match " + method);
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (Node child = call.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    params.put(child.getLocalName(), child.getTextContent().trim());
                }
            }
            reply = "<" + method + "Response xmlns=\"" + NS + "\"><" + method + "Result>"
                    + escape(answer(method, params)) + "</" + method + "Result></" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            reply = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + reply + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    synchronized String answer(String method, Map<String, String> p) {
        String first = p.isEmpty() ? "" : p.values().iterator().next();
        Map<String, String> society = find("society", "society_cd", p.get(p.containsKey("socitycd") ? "socitycd" : "society_cd"));
        switch (method) {
            case "LoginKadaknath": {
                Map<String, String> user = find("society", "soc_person", p.get("uname"));
                return user != null && !user.get("pass").isEmpty() && user.get("pass").equals(p.get("pass"))
                        ? user.get("society_cd") + "/" + user.get("flag") : "false";
            }
            case "UpdatePass": {
                Map<String, String> user = find("society", "soc_person", p.get("uname"));
                if (user == null || user.get("pass").isEmpty() || p.getOrDefault("pass", "").isEmpty()) {
                    return "false";
                }
                user.put("pass", p.get("pass"));
                user.put("flag", "Y");
                return "true";
            }
            case "kadaknathSocityReg":
                return register(p);
            case "selectKadaknathData":
                return json("SelectDatakadaknath", rows("inventory", "society_cd", p.get("society_cd")),
                        "society_cd", "nochicks", "chicag", "nomurga", "murag", "noegg", "hensFood");
            case "kadaknathNathFullDetailInsert": {
                int[] n = numbers(p, "no_chicks", "chicks_age_group", "no_murga", "murga_age_group", "no_eggs", "feed_entry");
                if (society == null || n == null) {
                    return "false";
                }
                tables.get("inventory").remove(find("inventory", "society_cd", society.get("society_cd")));
                tables.get("inventory").add(row("society_cd", society.get("society_cd"), "nochicks", n[0], "chicag", n[1],
                        "nomurga", n[2], "murag", n[3], "noegg", n[4], "hensFood", n[5]));
                return "true";
            }
            case "KadakNath_New_Entry":
                return newEntry(p);
            case "selectPersonalDetail":
                return json("SelectDatapersonaldetail", rows("society", "society_cd", p.get("society_cd")), "regis_no",
                        "society_name", "PAN_NO", "dist_cd", "block_cd", "soc_contact", "soc_email", "soc_address", "soc_person", "soc_mobile");
            case "updateKadaknathPersonalDetail":
                if (society == null) {
                    return "false";
                }
                society.putAll(row("soc_address", p.get("address"), "soc_contact", p.get("contact"), "soc_email", p.get("email"),
                        "soc_person", p.get("person"), "soc_mobile", p.get("mob")));
                return "true";
            case "selectCitizenHeadingData": {
                List<Map<String, String>> heads = new ArrayList<>();
                for (Map<String, String> s : tables.get("society")) {
                    heads.add(row("socitycd", s.get("society_cd"), "socityname", s.get("socityname"), "socityname_e", s.get("society_name")));
                }
                return json("SelectCitizenH", heads, "socitycd", "socityname", "socityname_e");
            }
            case "selectCitizenHChildData": {
                List<Map<String, String>> children = new ArrayList<>();
                for (Map<String, String> s : tables.get("society")) {
                    Map<String, String> stock = find("inventory", "society_cd", s.get("society_cd"));
                    if (stock == null) {
                        stock = new HashMap<>();
                    }
                    children.add(row("society_cd", s.get("society_cd"), "address", s.get("soc_address"), "socperson", s.get("soc_person"),
                            "email", s.get("soc_email"), "mob", s.get("soc_mobile"), "Hens_Food", stock.get("hensFood"),
                            "egg", stock.get("noegg"), "chick", stock.get("nochicks"), "hen", stock.get("nomurga")));
                }
                return json("SelectCitizenHChild", children, "society_cd", "address", "socperson", "email", "mob", "Hens_Food", "egg", "chick", "hen");
            }
            case "insert_KadakNath_Contactus": {
                Map<String, String> to = society != null ? society : find("society", "soc_email", p.get("email_soc"));
                to = to != null ? to : find("society", "soc_mobile", p.get("soc_mob"));
                if (to == null) {
                    return "false";
                }
                int cid = 0;
                for (Map<String, String> q : tables.get("query")) {
                    cid = Math.max(cid, Integer.parseInt(q.get("cid")));
                }
                LocalDate today = LocalDate.now();
                tables.get("query").add(row("cid", cid + 1, "society_cd", to.get("society_cd"), "contact_person", p.get("contact_person"),
                        "no_con_per", p.get("no_con_per"), "email_con_per", p.get("email_con_per"), "con_query", p.get("con_query"),
                        "month", today.getMonthValue(), "year", today.getYear(), "reply", ""));
                return "true";
            }
            case "selectKadaknathContactquery":
                return json("selectKadaknathcontactquery", rows("query", "society_cd", p.get("society_cd"), "reply", ""),
                        "cid", "contact_person", "no_con_per", "email_con_per", "con_query", "society_cd");
            case "UpdateQueryCitizen": {
                List<Map<String, String>> open = rows("query", "cid", p.get("CID"), "society_cd", p.get("socitycd"), "reply", "");
                if (open.isEmpty() || p.getOrDefault("replyquery", "").isEmpty()) {
                    return "false";
                }
                open.get(0).put("reply", p.get("replyquery"));
                return "true";
            }
            case "FetchReportData": {
                Map<Integer, Integer> perMonth = new TreeMap<>();
                for (Map<String, String> q : rows("query", "society_cd", p.get("society_cd"))) {
                    perMonth.merge(Integer.parseInt(q.get("year")) * 100 + Integer.parseInt(q.get("month")), 1, Integer::sum);
                }
                List<Map<String, String>> report = new ArrayList<>();
                perMonth.forEach((key, total) -> report.add(row("Month", key % 100, "Month_Name",
                        Month.of(key % 100).getDisplayName(TextStyle.FULL, Locale.ENGLISH), "Year", key / 100, "Total_Query", total)));
                return json("SelectReportData", report, "Month", "Month_Name", "Year", "Total_Query");
            }
            case "selectDivision":
                return json("SelectDivision", tables.get("division"), "div_cd", "div_name_e", "div_name_h");
            case "selectDistric":
                return json("SelecTDistric", first.isEmpty() ? tables.get("district") : rows("district", "diviid", first),
                        "dist_cd", "dist_name_e", "dist_name_h", "diviid");
            case "selectTehsil":
                return json("SelectTeh", first.isEmpty() ? tables.get("tehsil") : rows("tehsil", "dist_cd", first),
                        "teh_code", "teh_name_e", "teh_name_h", "dist_cd");
            case "selectBlock":
                return json("SelectBlock", first.isEmpty() ? tables.get("block") : rows("block", "dist_cd", first),
                        "block_cd", "block_name_e", "block_name_h", "dist_cd");
            case "GenerateOTP": {
                String code = String.valueOf(100000 + random.nextInt(900000));
                otps.put(first, code);
                return code;
            }
            default:
                throw new IllegalArgumentException("no such method: " + method);
        }
    }

    // Counts: the society already has an account, its mobile, its email stand in another account
    String register(Map<String, String> p) {
        Map<String, String> society = find("society", "PAN_NO", p.get("PAN_of_society"));
        int soc = society != null && !society.get("pass").isEmpty() ? 1 : 0;
        int mob = 0, email = 0;
        for (Map<String, String> s : tables.get("society")) {
            if (s != society && !s.get("pass").isEmpty()) {
                mob += s.get("soc_mobile").equals(p.get("soc_mobile")) ? 1 : 0;
                email += s.get("soc_email").equalsIgnoreCase(p.get("soc_email")) ? 1 : 0;
            }
        }
        if (soc + mob + email == 0) {
            if (society == null) {
                int code = 0;
                for (Map<String, String> s : tables.get("society")) {
                    code = Math.max(code, Integer.parseInt(s.get("society_cd")));
                }
                society = row("society_cd", code + 1, "socityname", "", "society_name", "", "regis_no", "", "PAN_NO",
                        p.get("PAN_of_society"), "dist_cd", "", "block_cd", "");
                tables.get("society").add(society);
            }
            society.putAll(row("soc_address", p.get("society_address"), "soc_contact", p.get("soc_contact"), "soc_email",
                    p.get("soc_email"), "soc_person", p.get("soc_person"), "soc_mobile", p.get("soc_mobile"), "pass", p.get("pass"), "flag", "N"));
        }
        return soc + "/" + mob + "/" + email;
    }

    // Flag A adds the number, S subtracts it, N leaves it; nothing changes if a count would go below 0
    String newEntry(Map<String, String> p) {
        Map<String, String> stock = find("inventory", "society_cd", p.get("society_cd"));
        String[][] items = {{"nochicks", "no_chicks", "chicks_flg", "chicag", "chicks_age_group"},
                {"nomurga", "no_murga", "murga_flg", "murag", "murga_age_group"}, {"noegg", "no_eggs", "eggs_flg"}, {"hensFood", "DanainKg", "danaF"}};
        if (stock == null) {
            return "false";
        }
        Map<String, String> next = new HashMap<>(stock);
        for (String[] item : items) {
            String flag = p.getOrDefault(item[2], "N");
            int[] n = numbers(p, item[1]);
            if (!flag.equals("N")) {
                if (n == null || !(flag.equals("A") || flag.equals("S"))) {
                    return "false";
                }
                int total = Integer.parseInt(stock.get(item[0])) + (flag.equals("A") ? n[0] : -n[0]);
                if (total < 0) {
                    return "false";
                }
                next.put(item[0], String.valueOf(total));
                int[] age = item.length > 3 ? numbers(p, item[4]) : null;
                if (age != null && age[0] > 0) {
                    next.put(item[3], String.valueOf(age[0]));
                }
            }
        }
        stock.putAll(next);
        return "true";
    }

    // The named parameters as whole numbers not below 0, a missing one as 0; null if one is not
    int[] numbers(Map<String, String> p, String... names) {
        int[] values = new int[names.length];
        try {
            for (int i = 0; i < names.length; i++) {
                values[i] = p.containsKey(names[i]) ? Integer.parseInt(p.get(names[i])) : 0;
                if (values[i] < 0) {
                    return null;
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return values;
    }

    Map<String, String> find(String table, String column, String value) {
        List<Map<String, String>> found = rows(table, column, value);
        return found.isEmpty() ? null : found.get(0);
    }

    List<Map<String, String>> rows(String table, String... columnsAndValues) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : tables.get(table)) {
            boolean match = true;
            for (int i = 0; i < columnsAndValues.length; i += 2) {
                match &= row.get(columnsAndValues[i]).equals(columnsAndValues[i + 1]);
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    static Map<String, String> row(Object... columnsAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < columnsAndValues.length; i += 2) {
            Object value = columnsAndValues[i + 1];
            row.put((String) columnsAndValues[i], value == null ? "" : value.toString());
        }
        return row;
    }

    static String json(String key, List<Map<String, String>> rows, String... columns) {
        StringBuilder text = new StringBuilder("{\"").append(key).append("\":[");
        for (Map<String, String> row : rows) {
            text.append(text.charAt(text.length() - 1) == '[' ? "{" : ",{");
            for (String column : columns) {
                text.append(column.equals(columns[0]) ? "" : ",").append('"').append(column).append("\":\"");
                for (char c : row.getOrDefault(column, "").toCharArray()) {
                    text.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
                }
                text.append('"');
            }
            text.append('}');
        }
        return text.append("]}").toString();
    }

    static Element firstElement(Node parent) {
        for (Node child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child instanceof Element) {
                return (Element) child;
            }
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
