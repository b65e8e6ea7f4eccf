// Part of the stand-in for the app's backend (see BackendServer): accounts, the verification codes
// it issues and checks (types REG, LOGIN, FORGOT, DESTORY, UPDATE; one live code per account,
// valid 10 minutes, used once), the login tokens it issues and checks, and the temporary
// credentials (STS) the object store accepts. A code login of an unknown account creates it; a
// third-party (uuid) login finds or creates the account of that uuid.
package com.ixnevo.earbuds.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixnevo.earbuds.stubserver.BackendServer.Call;
import com.ixnevo.earbuds.ui.earphone.lxearbuds.utils.HexUtils;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import static com.ixnevo.earbuds.stubserver.BackendServer.fail;
import static com.ixnevo.earbuds.stubserver.BackendServer.str;

class AccountApi {
    static final int CODE_LOGIN_EXPIRED = 201000;
    private static final long CODE_LIFETIME_MS = 10 * 60 * 1000L;
    private static final long STS_LIFETIME_MS = 60 * 60 * 1000L;
    private static final String[] PROFILE = {"displayName", "email", "phone", "mobile", "areaCode", "avatarUrl", "gender", "birthday"};

    private final BackendServer server;
    private final Map<Long, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Long> uuids = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();
    private final Map<String, Long> stsTokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;

    AccountApi(BackendServer server) {
        this.server = server;
        server.route("messageapi/verify/create", true, this::sendCode);
        server.route("userapi/public/account/reg", true, this::register);
        server.route("userapi/public/account/login", true, this::loginByPassword);
        server.route("userapi/public/verifymsg/login", true, this::loginByCode);
        server.route("userapi/uuid/login", true, this::loginByUuid);
        server.route("userapi/account/passwd/forget", true, this::forgetPassword);
        server.route("userapi/account/passwd/change", false, this::changePassword);
        server.route("userapi/userbody/update/account", false, this::changeAccount);
        server.route("userapi/account/destory", false, this::destroy);
        server.route("userapi/account/destoryByUuid", false, c -> remove(c.user));
        server.route("userapi/userbody/get", false, c -> c.user);
        server.route("userapi/userbody/update/userinfo", false, this::updateUserInfo);
        server.route("userapi/userbody/update/avatarUrl", false, this::uploadAvatar);
        server.route("STSAuthorization", false, c -> issueSts());
    }

    JsonObject userForToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    String codeFor(String account) {
        String[] code = account == null ? null : codes.get(key(account));
        return code == null ? null : code[1];
    }

    boolean stsValid(String securityToken) {
        Long expires = securityToken == null ? null : stsTokens.get(securityToken);
        return expires != null && expires > System.currentTimeMillis();
    }

    private Object sendCode(Call c) {
        String account = c.need("account");
        String type = c.need("type");
        boolean known = find(account) != null;
        if (known && ("REG".equals(type) || "UPDATE".equals(type))) throw fail("This account is already registered");
        if (!known && ("FORGOT".equals(type) || "DESTORY".equals(type))) throw fail("This account is not registered");
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        codes.put(key(account), new String[]{type, code, String.valueOf(System.currentTimeMillis() + CODE_LIFETIME_MS)});
        return account;
    }

    private void checkCode(String account, String type, String value) {
        String[] code = codes.get(key(account));
        if (code == null || !code[0].equals(type) || !code[1].equals(value.trim())
                || Long.parseLong(code[2]) < System.currentTimeMillis()) {
            throw fail("Wrong or expired verification code");
        }
        codes.remove(key(account));
    }

    private Object register(Call c) {
        String account = c.need("account");
        String password = c.need("password");
        if (find(account) != null) throw fail("This account is already registered");
        checkCode(account, "REG", c.str("verifyCode"));
        JsonObject user = create(account, c.str("areaCode"));
        passwords.put(id(user), password);
        return token(user);
    }

    private Object loginByPassword(Call c) {
        JsonObject user = find(c.need("username"));
        if (user == null || !c.str("password").equals(passwords.get(id(user)))) throw fail("Wrong account or password");
        return token(user);
    }

    private Object loginByCode(Call c) {
        String account = c.need("username");
        checkCode(account, "LOGIN", c.str("code"));
        JsonObject user = find(account);
        return token(user != null ? user : create(account, c.str("areaCode")));
    }

    private Object loginByUuid(Call c) {
        String uuid = c.need("uuid");
        Long id = uuids.get(uuid);
        JsonObject user = id == null ? null : users.get(id);
        if (user == null) {
            user = create("", "");
            uuids.put(uuid, id(user));
            if (uuid.contains("@")) user.addProperty("email", uuid);
            user.addProperty("displayName", c.str("nickName"));
            user.addProperty("avatarUrl", c.str("avatar"));
        }
        return token(user);
    }

    private Object forgetPassword(Call c) {
        String account = c.need("account");
        String password = c.need("newPassword");
        JsonObject user = find(account);
        if (user == null) throw fail("This account is not registered");
        checkCode(account, "FORGOT", c.str("verifyCode"));
        passwords.put(id(user), password);
        return account;
    }

    private Object changePassword(Call c) {
        String password = c.need("newPassword");
        String current = passwords.get(c.uid());
        if (current != null && !current.equals(c.str("oldPassword"))) throw fail("Wrong password");
        passwords.put(c.uid(), password);
        return true;
    }

    private Object changeAccount(Call c) {
        String account = c.need("account");
        if (find(account) != null) throw fail("This account is already registered");
        checkCode(account, "UPDATE", c.str("verifyCode"));
        c.user.addProperty("account", account);
        c.user.addProperty(account.contains("@") ? "email" : "mobile", account);
        return true;
    }

    private Object destroy(Call c) {
        String account = c.need("account");
        if (!account.equalsIgnoreCase(str(c.user, "account"))) throw fail("This is not the signed-in account");
        checkCode(account, "DESTORY", c.str("verifyCode"));
        return remove(c.user);
    }

    private Object updateUserInfo(Call c) {
        for (String field : PROFILE) {
            JsonElement value = c.in.get(field);
            if (value != null && !value.isJsonNull()) c.user.add(field, value);
        }
        return c.user;
    }

    private Object uploadAvatar(Call c) {
        String url = server.saveUpload(c.upload("file"), "avatar");
        c.user.addProperty("avatarUrl", url);
        return url;
    }

    private Object issueSts() {
        String token = hex(24);
        long expires = System.currentTimeMillis() + STS_LIFETIME_MS;
        stsTokens.put(token, expires);
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject sts = new JsonObject();
        sts.addProperty("accessKeyId", "STS." + hex(8));
        sts.addProperty("accessKeySecret", hex(16));
        sts.addProperty("securityToken", token);
        sts.addProperty("expiration", iso.format(new Date(expires)));
        return sts;
    }

    private JsonObject find(String account) {
        for (JsonObject user : users.values()) {
            if (!account.isEmpty() && account.trim().equalsIgnoreCase(str(user, "account"))) return user;
        }
        return null;
    }

    private JsonObject create(String account, String areaCode) {
        JsonObject user = new JsonObject();
        user.addProperty("id", nextUserId++);
        user.addProperty("account", account);
        user.addProperty("displayName", "");
        if (!account.isEmpty()) user.addProperty(account.contains("@") ? "email" : "mobile", account);
        user.addProperty("areaCode", areaCode);
        user.addProperty("avatarUrl", "");
        user.addProperty("gender", 0);
        user.addProperty("birthday", "");
        users.put(id(user), user);
        return user;
    }

    private String remove(JsonObject user) {
        long id = id(user);
        users.remove(id);
        passwords.remove(id);
        uuids.values().removeIf(v -> v == id);
        tokens.values().removeIf(v -> v == id);
        return String.valueOf(id);
    }

    private String token(JsonObject user) {
        String token = hex(16);
        tokens.put(token, id(user));
        return token;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexUtils.bytesToHex(b);
    }

    private static long id(JsonObject user) {
        return user.get("id").getAsLong();
    }

    private static String key(String account) {
        return account.trim().toLowerCase(Locale.ROOT);
    }
}
