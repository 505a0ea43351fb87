// Stand-in for the app's backend (https://api.example in NetworkClient, which can't be had here): a small HTTP
// server on 127.0.0.1 that answers each ApiService call over its own store (StubStore, seeded from
// stubs/backend/seed.json), with the paths, headers and error bodies of shared/gaps/E-data.md §5.
// Start it alone:  java backend.stub.StubBackend [port]   (see README, "Stub backend").
package backend.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Locale;

public final class StubBackend {

    static final long SESSION_SECONDS = 8 * 3600;

    private final int requestedPort;
    private final StubStore store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;

    /** Seeded from the file named by system property stub.seed, else stubs/backend/seed.json under the working directory. */
    public StubBackend(int port) throws IOException {
        this(port, Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json")));
    }

    public StubBackend(int port, Path seedFile) throws IOException {
        this.requestedPort = port;
        this.store = StubStore.load(seedFile);
    }

    public static void main(String[] args) throws IOException {
        StubBackend stub = new StubBackend(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        System.out.println("[stub backend] listening on " + stub.baseUrl() + " (Ctrl-C to stop)");
    }

    /** Binds 127.0.0.1 on the port given (0 = any free port) and starts serving. */
    public StubBackend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for NetworkClient, e.g. http://127.0.0.1:40123/ */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StubStore store() {
        return store;
    }

    /** The OTP code last issued to the user and not yet spent (also printed, and served at GET /stub/otp?user=). */
    public String lastOtp(String userName) {
        return store.lastOtp(userName);
    }

    // ---- plumbing ----

    /** An answer: status, content type and bytes. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;

        Reply(int status, String type, byte[] bytes) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Thrown by a call to answer with an error status and body. */
    private static final class Fail extends RuntimeException {
        final int status;
        final JsonObject body;

        Fail(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** One request: its exchange and its JSON body (an empty object when there is none). */
    private static final class Call {
        final HttpExchange ex;
        final JsonObject body;

        Call(HttpExchange ex, JsonObject body) {
            this.ex = ex;
            this.body = body;
        }

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
        }

        String query(String key) {
            String q = ex.getRequestURI().getRawQuery();
            for (String pair : q == null ? new String[0] : q.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(key) && kv.length == 2) return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
            }
            return "";
        }

        /** The values of the Cookie header; lenient: ';' or ',' separated, attributes such as "domain=x" pass as values. */
        List<String> cookieValues() {
            List<String> values = new ArrayList<>();
            for (String part : header("Cookie").split("[;,]")) {
                int eq = part.indexOf('=');
                if (eq > 0) values.add(part.substring(eq + 1).trim());
            }
            return values;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonElement parsed = raw.length == 0 ? null : JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
            Call c = new Call(ex, parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            reply = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), c);
        } catch (Fail f) {
            reply = json(f.status, f.body);
        } catch (RuntimeException e) {
            reply = json(400, error("400", null, "", "Petición no válida: " + e.getMessage()));
        }
        System.out.println("[stub backend] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + reply.status);
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply route(String call, Call c) {
        switch (call) {
            case "GET /stub/otp": return otpForDriver(c);
            case "GET /payroll/paystubs/pdf": return payStubPdfByUrl(c);
            default: break;
        }
        // Every app call carries the client id and secret; they are required, never compared.
        if (c.header("X-Client-Id").isEmpty() || c.header("X-Client-Secret").isEmpty()) {
            throw new Fail(401, error("401", null, "", "Faltan las credenciales del cliente"));
        }
        switch (call) {
            case "POST /oauth/token": return "refresh_token".equals(c.str("grant_type")) ? refresh(c) : signIn(c);
            case "POST /oauth/revoke": return revoke(c);
            case "POST /users/password/otp": return recoverOtp(c);
            case "POST /users/otp/validate": return validateOtp(c);
            case "POST /users/password": return setPassword(c);
            case "POST /users/register": return registerUser(c);
            case "POST /users/username/recover": return recoverUserName(c);
            case "POST /notifications/devices": return registerFcmToken(c);
            case "GET /users/me": return userInfo(c);
            case "GET /certificates": return certificates(c);
            case "POST /certificates/download": return certificatePdf(c);
            case "POST /certificates/irpf/download": return irpfPdf(c);
            case "POST /payroll/paystubs": return payStubs(c);
            case "POST /payroll/paystubs/download": return payStubPdf(c);
            case "POST /incidences": return createIncidence(c);
            case "POST /incidences/types": return incidenceTypes(c);
            default: throw new Fail(404, error("404", null, "", "No existe " + call));
        }
    }

    private Reply json(int status, Object body) {
        return new Reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply ok() {
        return new Reply(200, "application/json; charset=utf-8", "{}".getBytes(StandardCharsets.UTF_8));
    }

    private static Reply pdf(String... lines) {
        return new Reply(200, "application/pdf", StubPdf.page(Arrays.asList(lines)));
    }

    /** The error body the app's ErrorUserResponse reads: {errorCode, errorDesc:{user lists.., errorField, errorDesc}}. */
    static JsonObject error(String code, StubStore.User u, String errorField, String text) {
        JsonObject desc = new JsonObject();
        if (u != null) {
            desc.add("userName", list(u.userName));
            desc.add("secondaryEmail", list(u.secondaryEmail));
            desc.add("registerMobileAppDate", list(u.registerMobileAppDate));
            desc.add("workerType", list(u.workerType));
            desc.add("pwdExpireDate", list(u.pwdExpireDate));
            JsonArray active = new JsonArray();
            active.add(u.active);
            desc.add("active", active);
        }
        desc.addProperty("errorField", errorField);
        desc.addProperty("errorDesc", text);
        JsonObject body = new JsonObject();
        body.addProperty("errorCode", code);
        body.add("errorDesc", desc);
        return body;
    }

    private static JsonArray list(String value) {
        JsonArray a = new JsonArray();
        a.add(value == null ? "" : value);
        return a;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Now as the app reads dates in error bodies, yyyy-MM-dd'T'HH:mm:ss (UTC), days ahead. */
    private static String timestamp(int days) {
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss").format(LocalDateTime.now(ZoneOffset.UTC).plusDays(days));
    }

    /** The user whose live access token is in "Authorization: Bearer", or 401. */
    private StubStore.User bearerUser(Call c) {
        String auth = c.header("Authorization");
        String token = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : "";
        StubStore.Session s = store.session(token);
        if (s == null || !s.accessToken.equals(token) || s.expiresAt <= now()) {
            throw new Fail(401, error("401", null, "", "Token no válido o caducado"));
        }
        return s.user;
    }

    // ---- 1-3: tokens ----

    private Reply signIn(Call c) {
        StubStore.User u = store.user(c.str("username"));
        if (u == null) throw new Fail(401, error("401", null, "", "Usuario o contraseña incorrectos"));
        boolean expired = u.pwdExpireDate != null
                && LocalDateTime.parse(u.pwdExpireDate).isBefore(LocalDateTime.now(ZoneOffset.UTC));
        if (!u.active || !u.registered() || u.password == null || !u.password.equals(c.str("password")) || expired) {
            throw new Fail(401, error("401", u, "", "No se pudo iniciar sesión"));
        }
        return tokens(store.openSession(u, now() + SESSION_SECONDS));
    }

    private Reply refresh(Call c) {
        String token = c.str("refresh_token");
        StubStore.Session old = store.session(token);
        if (old == null || !old.refreshToken.equals(token)) {
            throw new Fail(401, error("401", null, "", "Refresh token no válido"));
        }
        store.closeSession(old);
        return tokens(store.openSession(old.user, now() + SESSION_SECONDS));
    }

    private Reply tokens(StubStore.Session s) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject payload = new JsonObject();
        payload.addProperty("sub", s.user.userName);
        payload.addProperty("given_name", s.user.firstName);
        payload.addProperty("iat", now());
        payload.addProperty("exp", s.expiresAt);
        String idToken = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".stub";
        JsonObject cookie = new JsonObject();
        cookie.addProperty("cookie_domain", "127.0.0.1");
        cookie.addProperty("user", s.user.userName);
        cookie.addProperty("cookie_value", s.cookie);
        cookie.addProperty("cookie_name", "MYSAPSSO2");
        JsonObject sap = new JsonObject();
        sap.addProperty("path", "/");
        sap.addProperty("domain", "127.0.0.1");
        sap.addProperty("name", "SAP_SESSIONID_FCC_100");
        sap.addProperty("value", s.sapCookie);
        JsonArray saps = new JsonArray();
        saps.add(sap);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.accessToken);
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", SESSION_SECONDS);
        o.addProperty("refresh_token", s.refreshToken);
        o.addProperty("id_token", idToken);
        o.add("cookie", cookie);
        o.add("cookieSAP", saps);
        return json(200, o);
    }

    /** Sign-out: ends the session of login_token and drops the device of fcm_token. */
    private Reply revoke(Call c) {
        StubStore.Session s = store.session(c.str("login_token"));
        if (s != null && s.accessToken.equals(c.str("login_token"))) store.closeSession(s);
        store.dropDevice(c.str("fcm_token"));
        return ok();
    }

    // ---- 4-8: OTP, password, sign-up and user-name recovery ----

    /** The app's four password rules: 8 characters or more, an upper-case letter, a lower-case letter, a digit. */
    static boolean meetsPasswordRules(String p) {
        return p.length() >= 8 && p.chars().anyMatch(Character::isUpperCase)
                && p.chars().anyMatch(Character::isLowerCase) && p.chars().anyMatch(Character::isDigit);
    }

    private Reply recoverOtp(Call c) {
        StubStore.User u = store.user(c.str("logonname"));
        if (u == null) throw new Fail(513, error("002", null, "", "Usuario no encontrado"));
        if (!u.active || !u.registered() || u.informationWorker()) {
            throw new Fail(513, error("002", u, "", "No se pudo generar el código"));
        }
        store.issueOtp(u, "CHANGEPWD", null);
        return ok();
    }

    private Reply validateOtp(Call c) {
        StubStore.User u = store.user(c.str("logonname"));
        if (u == null) throw new Fail(513, error("004", null, "", "Código no válido"));
        StubStore.Otp otp = store.otp(c.str("otp"));
        JsonObject o = new JsonObject();
        if (otp == null || otp.user != u) {
            o.addProperty("validaOTP", "KO");
            return json(200, o);
        }
        otp.validated = true;
        o.addProperty("validaOTP", "OK");
        o.addProperty("firstName", u.firstName);
        o.addProperty("lastName", u.surname);
        return json(200, o);
    }

    /** Sets the password of the user whose validated OTP is given, and spends the OTP. */
    private Reply setPassword(Call c) {
        StubStore.Otp otp = store.otp(c.str("otp"));
        String action = c.str("procedimiento");
        if (otp == null || !otp.validated) throw new Fail(513, error("004", null, "", "Código no válido"));
        if (!action.equals("SIGNUP") && !action.equals("CHANGEPWD")) {
            throw new Fail(400, error("400", null, "", "Procedimiento desconocido: " + action));
        }
        if (!meetsPasswordRules(c.str("password"))) {
            throw new Fail(513, error("005", null, "", "La contraseña no cumple los requisitos"));
        }
        synchronized (store) {
            otp.user.password = c.str("password");
            otp.user.pwdExpireDate = timestamp(365);
            if (action.equals("SIGNUP")) {
                otp.user.secondaryEmail = otp.email;
                otp.user.registerMobileAppDate = timestamp(0);
            }
        }
        store.spendOtp(otp);
        JsonObject o = new JsonObject();
        o.addProperty("passwordModified", "OK");
        return json(200, o);
    }

    /** Sign-up: DNI, e-mail and ccc (the last 4 characters of the bank account) must match one employee. */
    private Reply registerUser(Call c) {
        StubStore.User u = store.userByDni(c.str("dni"));
        if (u == null) throw new Fail(513, error("001", null, "dni", "DNI no encontrado"));
        if (!u.email.equalsIgnoreCase(c.str("email"))) throw new Fail(513, error("001", null, "email", "E-mail no coincide"));
        if (!u.active) throw new Fail(513, error("001", u, "", "Usuario no activo"));
        if (u.informationWorker()) throw new Fail(513, error("001", u, "", "El usuario no necesita registrarse"));
        if (u.registered()) throw new Fail(513, error("007", u, "", "Usuario ya registrado"));
        if (!StubStore.empty(u.registerMobileAppDate)) throw new Fail(513, error("001", u, "", "Cuenta incompleta"));
        String account = u.bankAccount.replace(" ", "");
        if (!account.substring(account.length() - 4).equalsIgnoreCase(c.str("ccc"))) {
            throw new Fail(513, error("001", u, "", "La cuenta bancaria no coincide"));
        }
        store.issueOtp(u, "SIGNUP", c.str("email"));
        JsonObject o = new JsonObject();
        o.addProperty("logonname", u.userName);
        return json(200, o);
    }

    private Reply recoverUserName(Call c) {
        StubStore.User u = store.userByDni(c.str("dni"));
        if (u == null) throw new Fail(513, error("021", null, "", "Usuario no registrado"));
        if (!u.active || !u.registered() || u.informationWorker()) {
            throw new Fail(513, error("022", u, "", "Usuario no registrado en la app"));
        }
        store.mail(u, "Tu nombre de usuario es " + u.userName);
        return ok();
    }

    // ---- 9-10: device token and user info ----

    private Reply registerFcmToken(Call c) {
        if (c.str("token").isEmpty()) throw new Fail(400, error("400", null, "", "Falta el token"));
        JsonObject device = new JsonObject();
        for (String key : new String[]{"token", "username", "dispositivo", "entorno"}) device.addProperty(key, c.str(key));
        store.putDevice(device);
        return ok();
    }

    private Reply userInfo(Call c) {
        StubStore.User u = bearerUser(c);
        JsonObject o = new JsonObject();
        o.addProperty("firstName", u.firstName);
        o.addProperty("sub", u.userName);
        o.addProperty("surname", u.surname);
        o.addProperty("WorkcenterCountryID", u.country);
        o.addProperty("groups", u.groups);
        o.addProperty("business", u.business);
        o.addProperty("CompanyDesc", u.company);
        o.addProperty("financialDivisionId", u.divisionId);
        o.addProperty("financialDivisionDesc", u.divisionDesc);
        o.addProperty("given_name", u.firstName);
        o.addProperty("employeeNumber", u.employeeNumber);
        o.addProperty("WorkPlaceId", u.workplace);
        // The app reads this date as "E MMM dd HH:mm:ss z yyyy" (US, GMT).
        o.addProperty("pwdExpireDate", u.pwdExpireDate == null ? null : LocalDateTime.parse(u.pwdExpireDate)
                .format(DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss 'GMT' yyyy", Locale.US)));
        o.addProperty("unifiedEmail", StubStore.empty(u.secondaryEmail) ? u.email : u.secondaryEmail);
        o.addProperty("WorkerType", u.workerType);
        return json(200, o);
    }

    // ---- 11-13: certificates ----

    private static final String[][] CERTIFICATE_NAMES = {
        {"DESP", "desplazamiento"}, {"IRPF", "retenciones e ingresos a cuenta del IRPF"}, {"ANTI", "antigüedad"},
        {"HABE", "haberes"}, {"M145", "comunicación de datos al pagador (Modelo 145)"},
    };

    private static StubStore.User withEmployeeNumber(StubStore.User u) {
        if (StubStore.empty(u.employeeNumber)) throw new Fail(513, error("513", u, "", "Empleado sin número de empleado"));
        return u;
    }

    private Reply certificates(Call c) {
        StubStore.User u = withEmployeeNumber(bearerUser(c));
        JsonObject o = new JsonObject();
        o.add("certificates", gson.toJsonTree(u.certificates));
        o.add("irpfCertificates", gson.toJsonTree(u.irpf));
        return json(200, o);
    }

    private Reply certificatePdf(Call c) {
        StubStore.User u = withEmployeeNumber(bearerUser(c));
        String cert = c.str("cert");
        for (String[] name : CERTIFICATE_NAMES) {
            if (name[0].equals(cert) && u.certificates.contains(cert)) {
                return pdf("Certificado de " + name[1], u.company, "Empleado: " + u.firstName + " " + u.surname,
                        "DNI: " + u.dni, "Número de empleado: " + u.employeeNumber,
                        "Centro de trabajo: " + u.workplace + " (" + u.country + ")", "Fecha de emisión: " + LocalDate.now());
            }
        }
        throw new Fail(400, error("400", null, "", "Certificado no disponible: " + cert));
    }

    /** begda is matched by its year (the app sends the year, or a date starting with it). */
    private Reply irpfPdf(Call c) {
        StubStore.User u = withEmployeeNumber(bearerUser(c));
        for (StubStore.Irpf i : u.irpf) {
            if (i.juper.equals(c.str("juper")) && i.codau.equals(c.str("codau")) && c.str("begda").startsWith(i.cyear)) {
                return pdf("Certificado de retenciones IRPF " + i.cyear, u.company,
                        "Empleado: " + u.firstName + " " + u.surname, "DNI: " + u.dni,
                        "Número de empleado: " + u.employeeNumber, "Ejercicio: " + i.cyear,
                        "Sociedad (juper): " + i.juper, "Código (codau): " + i.codau);
            }
        }
        throw new Fail(400, error("400", null, "", "Certificado IRPF no disponible"));
    }

    // ---- 14-15: pay stubs ----

    private static String netpay(StubStore.PayStub p) {
        return String.format(Locale.ROOT, "%.2f", Double.parseDouble(p.gross) - Double.parseDouble(p.deductions));
    }

    /** "/Date(ms)/" at noon UTC, so the day is the same in every time zone around Europe. */
    private static String sapDate(String isoDate) {
        return "/Date(" + LocalDate.parse(isoDate).atTime(12, 0).toInstant(ZoneOffset.UTC).toEpochMilli() + ")/";
    }

    private Reply payStubs(Call c) {
        StubStore.User u = bearerUser(c);
        if (StubStore.empty(u.employeeNumber) || !u.employeeNumber.equals(c.str("employeeID"))) {
            throw new Fail(513, error("023", null, "", "Empleado no encontrado"));
        }
        JsonArray list = new JsonArray();
        for (StubStore.PayStub p : u.payStubs) {
            JsonObject o = new JsonObject();
            o.addProperty("PayrollPeriodEndDate", sapDate(p.end));
            o.addProperty("PayrollPeriod", p.end.substring(5, 7));
            o.addProperty("PayrollYear", p.end.substring(0, 4));
            o.addProperty("EmployeeNumber", u.employeeNumber);
            o.addProperty("GrosspayAmount", p.gross);
            o.addProperty("OffcycleReasonText", "A".equals(p.type) ? p.typeText : "");
            o.addProperty("PayDate", sapDate(p.payDate));
            o.addProperty("NetpayAmount", netpay(p));
            o.addProperty("Currency", p.currency);
            o.addProperty("SequenceNumber", String.valueOf(p.seq));
            o.addProperty("PayrollPeriodStartDate", sapDate(p.start));
            o.addProperty("PayrollType", p.type);
            o.addProperty("urlPDF", baseUrl() + "payroll/paystubs/pdf?employeeNumber=" + u.employeeNumber + "&sequenceNumber=" + p.seq);
            o.addProperty("DeductionAmount", p.deductions);
            o.addProperty("PayrollTypeText", p.typeText);
            list.add(o);
        }
        return json(200, list);
    }

    private Reply payStubPdf(Call c) {
        return payStubPdf(bearerUser(c), c.str("employeeNumber"), c.str("sequenceNumber"));
    }

    /** urlPDF of the list: a plain GET, signed in by Bearer or by the session cookie of the sign-in. */
    private Reply payStubPdfByUrl(Call c) {
        for (String value : c.cookieValues()) {
            StubStore.Session s = store.session(value);
            if (s != null && s.expiresAt > now()) return payStubPdf(s.user, c.query("employeeNumber"), c.query("sequenceNumber"));
        }
        return payStubPdf(bearerUser(c), c.query("employeeNumber"), c.query("sequenceNumber"));
    }

    private Reply payStubPdf(StubStore.User u, String employeeNumber, String seq) {
        for (StubStore.PayStub p : u.payStubs) {
            if (u.employeeNumber.equals(employeeNumber) && String.valueOf(p.seq).equals(seq)) {
                return pdf(p.typeText + " " + p.end.substring(5, 7) + "/" + p.end.substring(0, 4), u.company,
                        "Empleado: " + u.firstName + " " + u.surname, "DNI: " + u.dni,
                        "Número de empleado: " + u.employeeNumber, "Periodo: " + p.start + " a " + p.end,
                        "Fecha de pago: " + p.payDate, "Devengos: " + p.gross + " " + p.currency,
                        "Deducciones: " + p.deductions + " " + p.currency, "Líquido a percibir: " + netpay(p) + " " + p.currency);
            }
        }
        throw new Fail(400, error("400", null, "", "Nómina no encontrada"));
    }

    // ---- 16-17: incidences ----

    /** A private incidence names the user (username), a public one the DNI; either needs a description. */
    private Reply createIncidence(Call c) {
        if ((c.str("username").isEmpty() && c.str("dni").isEmpty())
                || (c.str("short_description").isEmpty() && c.str("description").isEmpty())) {
            throw new Fail(400, error("400", null, "", "Incidencia incompleta"));
        }
        JsonObject o = new JsonObject();
        o.addProperty("numberInc", store.addIncidence(c.body.deepCopy()));
        return json(200, o);
    }

    private Reply incidenceTypes(Call c) {
        List<String> types = store.incidenceTypes(c.str("typeInc"));
        if (types == null) throw new Fail(400, error("400", null, "", "Tipo de incidencia desconocido"));
        JsonObject o = new JsonObject();
        o.add("list", gson.toJsonTree(types));
        return json(200, o);
    }

    // ---- stub-only ----

    /** GET /stub/otp?user=NAME: the code last issued to the user, as plain text (404 when none). */
    private Reply otpForDriver(Call c) {
        String code = store.lastOtp(c.query("user"));
        byte[] text = (code == null ? "" : code).getBytes(StandardCharsets.UTF_8);
        return new Reply(code == null ? 404 : 200, "text/plain; charset=utf-8", text);
    }
}
