// Part of the backend replacement: gift coupons (cardAlive/*): card secrets bind tickets to members; orders use them up.
package backend;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CardApi extends Api {
    public static final int USABLE = 1, USED = 2, EXPIRED = 3;

    // a coupon card of the seed data, activated by its secret
    static class Card {
        String cardPwd, cardType, money;
        int days;                   // valid days from activation
    }

    // a member's ticket (TicketBean)
    static class Ticket {
        String cardId, cardType, money;
        Date createTime, endTime;
        long memberId;
        boolean used;
    }

    private final List<Card> cards = new ArrayList<>();
    private final Set<String> usedSecrets = new HashSet<>();
    private final List<Ticket> tickets = new ArrayList<>();

    public CardApi(Backend b) {
        super(b);
        if (b.data.has("couponCards")) {
            for (JsonElement e : b.data.getAsJsonArray("couponCards")) {
                cards.add(b.gson.fromJson(e, Card.class));
            }
        }
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/cardAlive/list", c -> {
            Member m = c.member();
            String cardType = c.get("cardType");
            String status = c.get("status");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = tickets.size() - 1; i >= 0; i--) {
                Ticket t = tickets.get(i);
                if (t.memberId == m.id && (cardType == null || cardType.equals(t.cardType))
                        && (status == null || status.equals(String.valueOf(status(t))))) {
                    rows.add(row(t));
                }
            }
            return page(rows, c);
        });
        r.put("/cardAlive/activation", c -> {
            Member m = c.member();
            String secret = c.need("cardPwd").trim();
            Card card = null;
            for (Card k : cards) {
                if (k.cardPwd.equals(secret)) {
                    card = k;
                }
            }
            if (card == null) {
                throw new ApiError(400, "卡密无效");
            }
            if (usedSecrets.contains(secret)) {
                throw new ApiError(400, "该卡密已被使用");
            }
            usedSecrets.add(secret);
            Ticket t = new Ticket();
            t.cardId = String.valueOf(b.nextId());
            t.cardType = card.cardType;
            t.money = card.money;
            t.createTime = new Date();
            t.endTime = new Date(t.createTime.getTime() + card.days * 24L * 3600 * 1000);
            t.memberId = m.id;
            tickets.add(t);
            return null;
        });
    }

    // uses up the member's usable ticket cardId on a product of cardType; its money off the order
    public BigDecimal use(Member m, String cardId, String cardType) throws ApiError {
        Ticket t = ticket(cardId);
        if (t == null || t.memberId != m.id) {
            throw new ApiError(404, "礼券不存在");
        }
        if (status(t) != USABLE) {
            throw new ApiError(400, "礼券不可用");
        }
        if (cardType == null || !cardType.equals(t.cardType)) {
            throw new ApiError(400, "该商品不能使用此礼券");
        }
        t.used = true;
        return new BigDecimal(t.money);
    }

    // a cancelled order gives its ticket back
    public void giveBack(String cardId) {
        Ticket t = ticket(cardId);
        if (t != null) {
            t.used = false;
        }
    }

    private Ticket ticket(String cardId) {
        for (Ticket t : tickets) {
            if (t.cardId.equals(cardId)) {
                return t;
            }
        }
        return null;
    }

    private static int status(Ticket t) {
        if (t.used) {
            return USED;
        }
        return t.endTime.before(new Date()) ? EXPIRED : USABLE;
    }

    private static Map<String, Object> row(Ticket t) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("cardId", t.cardId);
        m.put("cardType", t.cardType);
        m.put("money", t.money);
        m.put("status", status(t));
        m.put("createTime", t.createTime);
        m.put("endTime", t.endTime);
        return m;
    }
}
