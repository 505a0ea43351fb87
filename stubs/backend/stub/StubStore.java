// Stand-in for the app's backend (no real one can be had here): the in-memory store of the stub backend,
// loaded from stubs/backend/seed.json. Users, sessions and tokens, OTP codes, device tokens, incidences and
// the messages that a real backend would mail out. Tests read what the app sent through the plain getters.
package backend.stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class StubStore {

    /** One employee as the seed file holds it. */
    public static final class User {
        public String userName, password, firstName, surname, dni, bankAccount, email, secondaryEmail;
        public String registerMobileAppDate, workerType, pwdExpireDate, employeeNumber, groups, country, workplace;
        public String business, company, divisionId, divisionDesc;
        public boolean active;
        public List<String> certificates = new ArrayList<>();
        public List<Irpf> irpf = new ArrayList<>();
        public List<PayStub> payStubs = new ArrayList<>();

        public boolean informationWorker() {
            return "Information-Worker".equals(workerType);
        }

        /** Signed up in the app: information workers need no sign-up, the others need a mail and a date. */
        public boolean registered() {
            return informationWorker() || (!empty(secondaryEmail) && !empty(registerMobileAppDate));
        }
    }

    public static final class Irpf {
        public String cyear, juper, codau;
    }

    public static final class PayStub {
        public int seq;
        public String type, typeText, start, end, payDate, gross, deductions, currency;
    }

    /** An issued token pair with the session cookies that go with it. */
    public static final class Session {
        public final User user;
        public final String accessToken = "at-" + UUID.randomUUID(), refreshToken = "rt-" + UUID.randomUUID();
        public final String cookie = UUID.randomUUID().toString(), sapCookie = UUID.randomUUID().toString();
        public final long expiresAt;

        Session(User user, long expiresAt) {
            this.user = user;
            this.expiresAt = expiresAt;
        }
    }

    /** An issued one-time code; purpose is SIGNUP or CHANGEPWD, email the address given at sign-up. */
    public static final class Otp {
        public final User user;
        public final String code, purpose, email;
        public boolean validated;

        Otp(User user, String code, String purpose, String email) {
            this.user = user;
            this.code = code;
            this.purpose = purpose;
            this.email = email;
        }
    }

    private static final class Seed {
        List<User> users = new ArrayList<>();
        Map<String, List<String>> incidenceTypes = new HashMap<>();
    }

    private final Seed seed;
    private final List<Session> sessions = new ArrayList<>();
    private final Map<String, Otp> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final List<JsonObject> incidences = new ArrayList<>();
    private final List<String> outbox = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    private StubStore(Seed seed) {
        this.seed = seed;
    }

    /** Reads the seed file (JSON, see stubs/backend/seed.json). */
    public static StubStore load(Path seedFile) throws IOException {
        String json = new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8);
        return new StubStore(new Gson().fromJson(json, Seed.class));
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public synchronized User user(String userName) {
        for (User u : seed.users) {
            if (u.userName.equalsIgnoreCase(userName == null ? "" : userName.trim())) return u;
        }
        return null;
    }

    public synchronized User userByDni(String dni) {
        for (User u : seed.users) {
            if (u.dni.equalsIgnoreCase(dni == null ? "" : dni.trim())) return u;
        }
        return null;
    }

    public synchronized List<String> incidenceTypes(String typeInc) {
        return seed.incidenceTypes.get(typeInc);
    }

    synchronized Session openSession(User user, long expiresAt) {
        Session s = new Session(user, expiresAt);
        sessions.add(s);
        return s;
    }

    /** The live session an access token, refresh token or session cookie value belongs to, or null. */
    public synchronized Session session(String token) {
        for (Session s : sessions) {
            if (s.accessToken.equals(token) || s.refreshToken.equals(token) || s.cookie.equals(token)
                    || s.sapCookie.equals(token)) {
                return s;
            }
        }
        return null;
    }

    synchronized void closeSession(Session s) {
        sessions.remove(s);
    }

    /** Issues a new 8-digit code for the user, replacing the user's earlier one, and mails it (stdout). */
    synchronized String issueOtp(User user, String purpose, String email) {
        String old = lastOtp.get(user.userName);
        if (old != null) otps.remove(old);
        String code;
        do {
            code = String.format("%08d", random.nextInt(100_000_000));
        } while (otps.containsKey(code));
        otps.put(code, new Otp(user, code, purpose, email));
        lastOtp.put(user.userName, code);
        mail(user, "OTP " + code);
        return code;
    }

    synchronized Otp otp(String code) {
        return otps.get(code);
    }

    synchronized void spendOtp(Otp otp) {
        otps.remove(otp.code);
        lastOtp.remove(otp.user.userName);
    }

    /** The code last issued to the user and not yet spent, or null. */
    public synchronized String lastOtp(String userName) {
        User u = user(userName);
        return u == null ? null : lastOtp.get(u.userName);
    }

    /** Stands for a mail to the user: printed and kept in the outbox as "to: text". */
    synchronized void mail(User user, String text) {
        String to = empty(user.secondaryEmail) ? user.email : user.secondaryEmail;
        outbox.add(to + ": " + text);
        System.out.println("[stub backend] mail to " + user.userName + " <" + to + ">: " + text);
    }

    synchronized void putDevice(JsonObject device) {
        devices.put(device.get("token").getAsString(), device);
    }

    synchronized void dropDevice(String token) {
        devices.remove(token);
    }

    synchronized String addIncidence(JsonObject incidence) {
        incidences.add(incidence);
        return String.format("INC%06d", 122 + incidences.size());
    }

    /** Device registrations the app sent, by token. */
    public synchronized Map<String, JsonObject> devices() {
        return new LinkedHashMap<>(devices);
    }

    /** Incidence bodies the app sent, in order (the first got number INC000123). */
    public synchronized List<JsonObject> incidences() {
        return new ArrayList<>(incidences);
    }

    /** Messages mailed out (OTP codes, recovered user names). */
    public synchronized List<String> outbox() {
        return new ArrayList<>(outbox);
    }
}
