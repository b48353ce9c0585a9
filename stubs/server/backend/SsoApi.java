// Part of the backend replacement: sso (SMS codes, register, login, password), the VIP plan list and the app version.
package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SsoApi extends Api {
    // sendMsgType of the code sso/getAuthCode sends to the member's own phone (checked by m/coin/give)
    public static final String OWN_PHONE = "authCode";

    public static class VipPlan {
        public String id, name, amount;
        public int level, days;   // memberLevel granted and the length of the membership
    }

    // the newest app version offered for download (sso/config/appVersion); a test may swap it in-process
    public static class AppVersion {
        public int versionCode;
        public String versionName, downloadUrl;
    }

    public AppVersion appVersion = new AppVersion();
    private final Map<String, String> codes = new HashMap<>();   // phone + "|" + type -> code
    private final List<VipPlan> vipPlans = new ArrayList<>();
    private final Random random = new Random();

    public SsoApi(Backend b) {
        super(b);
        if (b.data.has("vipPlans")) {
            for (JsonElement e : b.data.getAsJsonArray("vipPlans")) {
                vipPlans.add(b.gson.fromJson(e, VipPlan.class));
            }
        }
        if (b.data.has("appVersion")) {
            appVersion = b.gson.fromJson(b.data.get("appVersion"), AppVersion.class);
        }
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/sso/getAuthCodeForPhone", c -> {
            send(c.need("telephone"), c.need("sendMsgType"));
            return null;
        });
        r.put("/sso/getAuthCode", c -> {
            send(c.member().phone, OWN_PHONE);
            return null;
        });
        r.put("/sso/register", c -> {
            String phone = c.get("telephone") != null ? c.get("telephone") : c.need("username");
            String password = c.need("password");
            String code = c.need("authCode");
            if (b.memberByPhone(phone) != null) {
                throw new ApiError(400, "该手机号已注册");
            }
            Member inviter = null;
            String inviteCode = c.get("inviteCode");
            if (inviteCode != null) {
                inviter = byInviteCode(inviteCode);
                if (inviter == null) {
                    throw new ApiError(400, "邀请码不存在");
                }
            }
            checkCode(phone, "register", code);
            Member m = new Member();
            m.id = b.nextId();
            m.phone = phone;
            m.password = password;
            m.nickname = "用户" + phone.substring(Math.max(0, phone.length() - 4));
            m.inviteCode = newInviteCode();
            m.inviterId = inviter == null ? null : inviter.id;
            m.createTime = new Date();
            b.members.add(m);
            return null;
        });
        r.put("/sso/login", c -> {
            Member m = b.memberByPhone(c.need("username"));
            if (m == null || !m.password.equals(c.need("password"))) {
                throw new ApiError(400, "用户名或密码错误");
            }
            return Collections.singletonMap("token", b.newToken(m));
        });
        r.put("/sso/loginForPhone", c -> {
            String phone = c.need("telephone");
            Member m = b.memberByPhone(phone);
            if (m == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            checkCode(phone, "login", c.need("authCode"));
            return Collections.singletonMap("token", b.newToken(m));
        });
        r.put("/sso/updatePassword", c -> {
            String phone = c.need("telephone");
            String password = c.need("password");
            Member m = b.memberByPhone(phone);
            if (m == null) {
                throw new ApiError(400, "该手机号未注册");
            }
            checkCode(phone, "changePassWord", c.need("authCode"));
            m.password = password;
            return null;
        });
        r.put("/sso/config/vipList", c -> vipPlans);
        r.put("/sso/config/appVersion", c -> appVersion);
    }

    // the SMS gateway stand-in: keeps the code per phone and type and logs it
    private void send(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        System.out.println("[backend] SMS to " + phone + " (" + type + "): 验证码 " + code);
    }

    // checks and uses up the code last sent to phone for type
    public void checkCode(String phone, String type, String code) throws ApiError {
        String key = phone + "|" + type;
        if (code == null || !code.equals(codes.get(key))) {
            throw new ApiError(400, "验证码错误");
        }
        codes.remove(key);
    }

    // for tests: the code last sent to phone for type (null when none is pending)
    public String smsCode(String phone, String type) {
        synchronized (b) {
            return codes.get(phone + "|" + type);
        }
    }

    public VipPlan vipPlan(String id) {
        for (VipPlan p : vipPlans) {
            if (p.id.equals(id)) {
                return p;
            }
        }
        return null;
    }

    private Member byInviteCode(String code) {
        for (Member m : b.members) {
            if (code.equals(m.inviteCode)) {
                return m;
            }
        }
        return null;
    }

    private String newInviteCode() {
        String code;
        do {
            code = String.format("%06d", random.nextInt(1000000));
        } while (byInviteCode(code) != null);
        return code;
    }
}
