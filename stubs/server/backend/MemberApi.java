// Part of the backend replacement: member profile, real-name verification, invited friends, VIP and partner status.
package backend;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class MemberApi extends Api {
    private final Map<String, Long> verifyTokens = new HashMap<>();   // cert verifyToken -> member id

    public MemberApi(Backend b) {
        super(b);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/member/detail", c -> detail(c.member()));
        r.put("/member/editInfo", c -> {
            Member m = c.member();
            if (c.get("icon") != null) {
                m.icon = c.get("icon");
            }
            if (c.get("nickname") != null) {
                m.nickname = c.get("nickname");
            }
            return null;
        });
        r.put("/member/authName", c -> {
            // reading an ID photo is an identity service: a plain stand-in that answers not passed
            c.member();
            c.need("image");
            throw new ApiError(400, "身份证照片识别失败");
        });
        r.put("/member/cert/apply", c -> {
            Member m = c.member();
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("isPay", m.certPaid ? 1 : 0);
            if (m.certPaid) {
                String token = UUID.randomUUID().toString().replace("-", "");
                verifyTokens.put(token, m.id);
                t.put("verifyToken", token);
            }
            return t;
        });
        r.put("/member/cert/result", c -> {
            Member m = c.member();
            Long id = verifyTokens.remove(c.need("verifyToken"));
            if (id == null || id != m.id) {
                throw new ApiError(400, "认证信息不存在");
            }
            // the face-verification service stand-in: the identity it reports for this phone
            m.isAuth = 1;
            m.realName = "实名" + m.phone.substring(m.phone.length() - 4);
            m.cardNo = "1101011990010" + m.phone.substring(m.phone.length() - 5);
            System.out.println("[backend] RPVerify pass for " + m.phone + ": " + m.realName + " " + m.cardNo);
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("name", m.realName);
            res.put("cardNo", m.cardNo);
            return res;
        });
        r.put("/member/invite/list", c -> {
            Member me = c.member();
            String type = c.get("type");
            List<Map<String, Object>> rows = new ArrayList<>();
            if (!"directStore".equals(type)) {
                for (Member m : invited(me, type)) {
                    Map<String, Object> f = new LinkedHashMap<>();
                    f.put("isAuth", m.isAuth);
                    f.put("realName", m.realName);
                    f.put("phone", m.phone);
                    f.put("username", m.nickname);
                    rows.add(f);
                }
            }
            return page(rows, c);
        });
    }

    public Map<String, Object> detail(Member m) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("memberId", String.valueOf(m.id));
        d.put("nickname", m.nickname);
        d.put("icon", m.icon);
        d.put("phone", m.phone);
        d.put("isVip", isVip(m) ? 1 : 0);
        d.put("isAuth", m.isAuth);
        d.put("isPartner", m.isPartner);
        d.put("realName", m.realName);
        d.put("cardNo", m.cardNo);
        d.put("teamCount", String.valueOf(invited(m, null).size()));
        d.put("favoritesCount", String.valueOf(favoritesCount(m)));
        d.put("inviteCode", m.inviteCode);
        d.put("inviteCodeUrl", "https://wap.shop.example/app/register?inviteCode=" + m.inviteCode);
        d.put("vipStartTime", m.vipStartTime);
        d.put("vipEndTime", m.vipEndTime);
        d.put("partnerEndTime", m.partnerEndTime);
        return d;
    }

    public boolean isVip(Member m) {
        return m.memberLevel > 0 && (m.vipEndTime == null || m.vipEndTime.after(new Date()));
    }

    // a paid VIP plan (order/vip/generateOrder): level and end time; a running membership is extended
    public void grantVip(Member m, SsoApi.VipPlan plan) {
        synchronized (b) {
            Date now = new Date();
            if (!isVip(m) || m.vipStartTime == null || m.vipEndTime == null) {
                m.vipStartTime = now;
                m.vipEndTime = now;
            }
            m.memberLevel = Math.max(m.memberLevel, Math.max(1, plan.level));
            m.vipEndTime = plusDays(m.vipEndTime, plan.days);
        }
    }

    // a paid partner product (productType xfm_p*): partner status for days
    public void grantPartner(Member m, int days) {
        synchronized (b) {
            Date from = m.isPartner == 1 && m.partnerEndTime != null && m.partnerEndTime.after(new Date())
                    ? m.partnerEndTime : new Date();
            m.isPartner = 1;
            m.partnerEndTime = plusDays(from, days);
        }
    }

    // direct: invited by me; indirect: invited by those; null: both
    private List<Member> invited(Member me, String type) {
        List<Member> direct = new ArrayList<>();
        List<Member> indirect = new ArrayList<>();
        synchronized (b) {
            for (Member m : b.members) {
                if (m.inviterId != null && m.inviterId == me.id) {
                    direct.add(m);
                }
            }
            for (Member m : b.members) {
                for (Member d : direct) {
                    if (m.inviterId != null && m.inviterId == d.id) {
                        indirect.add(m);
                    }
                }
            }
        }
        if ("direct".equals(type)) {
            return direct;
        }
        if ("indirect".equals(type)) {
            return indirect;
        }
        direct.addAll(indirect);
        return direct;
    }

    private int favoritesCount(Member m) {
        return b.api(CollectionApi.class).count(m.id);
    }

    private static Date plusDays(Date d, int days) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return cal.getTime();
    }
}
