// Part of the backend replacement: wallets (M豆 beans, M币 coins, money), their ledgers, coin gifts, Alipay binding and withdrawals.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MoneyApi extends Api {
    public static final String INCOME = "income", EXPENSE = "expense";

    // one ledger row; beans and coins use category, money uses type (1 = in, 2 = out)
    static class Record {
        String remark, category;
        BigDecimal amount;
        int type;
        Date time;
    }

    // the member's Alipay account (BindingBean)
    static class Binding {
        String id, cnname, bankNumber, type, mobile, memberType;
    }

    private final Map<Long, List<Record>> beans = new HashMap<>();    // member id -> rows, oldest first
    private final Map<Long, List<Record>> coins = new HashMap<>();
    private final Map<Long, List<Record>> money = new HashMap<>();
    private final Map<Long, Binding> bindings = new HashMap<>();

    public MoneyApi(Backend b) {
        super(b);
        if (b.data.has("walletRecords")) {
            for (JsonElement e : b.data.getAsJsonArray("walletRecords")) {
                JsonObject o = e.getAsJsonObject();
                Member m = b.memberByPhone(o.get("phone").getAsString());
                if (m == null) {
                    continue;
                }
                Record rec = new Record();
                rec.remark = o.get("remark").getAsString();
                rec.amount = o.get("amount").getAsBigDecimal();
                rec.category = o.has("category") ? o.get("category").getAsString() : null;
                rec.type = o.has("type") ? o.get("type").getAsInt() : 0;
                rec.time = Backend.parseDate(o.get("time").getAsString());
                String kind = o.get("kind").getAsString();
                ledger("bean".equals(kind) ? beans : "coin".equals(kind) ? coins : money, m).add(rec);
            }
        }
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        r.put("/money/statistics", c -> {
            Member m = c.member();
            BigDecimal deposited = BigDecimal.ZERO, todayBeans = BigDecimal.ZERO;
            for (Record rec : ledger(beans, m)) {
                if (INCOME.equals(rec.category)) {
                    deposited = deposited.add(rec.amount);
                    if (today(rec.time)) {
                        todayBeans = todayBeans.add(rec.amount);
                    }
                }
            }
            BigDecimal bonus = BigDecimal.ZERO, todayBonus = BigDecimal.ZERO;
            for (Record rec : ledger(money, m)) {
                if (rec.type == 1) {
                    bonus = bonus.add(rec.amount);
                    if (today(rec.time)) {
                        todayBonus = todayBonus.add(rec.amount);
                    }
                }
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("bonusFree", money(m.money));
            d.put("mbeanCount", money(deposited));
            d.put("mcurrency", money(m.coin));
            d.put("todayBonusIncome", money(todayBonus));
            d.put("todayMbeanIncome", money(todayBeans));
            d.put("totalBonusIncome", money(bonus));
            d.put("totalMbean", money(m.bean));
            return d;
        });
        r.put("/m/bean/info", c -> {
            Member m = c.member();
            String category = c.get("category");
            boolean onlyToday = "1".equals(c.get("type"));
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Record> all = ledger(beans, m);
            for (int i = all.size() - 1; i >= 0; i--) {
                Record rec = all.get(i);
                if ((category == null || category.equals(rec.category)) && (!onlyToday || today(rec.time))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("remark", rec.remark);
                    row.put("trackedDate", rec.time);
                    row.put("category", rec.category);
                    row.put("amount", money(rec.amount));
                    rows.add(row);
                }
            }
            return page(rows, c);
        });
        r.put("/m/coin/info", c -> {
            Member m = c.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Record> all = ledger(coins, m);
            for (int i = all.size() - 1; i >= 0; i--) {
                Record rec = all.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("remark", rec.remark);
                row.put("createDate", rec.time);
                row.put("category", rec.category);
                row.put("amount", money(rec.amount));
                rows.add(row);
            }
            return page(rows, c);
        });
        r.put("/money/history/info", c -> {
            Member m = c.member();
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Record> all = ledger(money, m);
            for (int i = all.size() - 1; i >= 0; i--) {
                Record rec = all.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("des", rec.remark);
                row.put("addTime", rec.time.getTime());
                row.put("money", money(rec.amount));
                row.put("type", rec.type);
                rows.add(row);
            }
            return page(rows, c);
        });
        r.put("/m/coin/give", c -> {
            Member m = c.member();
            BigDecimal amount = amount(c.need("mAmount"), "转赠数量有误");
            String phone = c.need("phone").trim();
            String code = c.need("authCode");
            Member to = b.memberByPhone(phone);
            if (to == null) {
                throw new ApiError(400, "接收人不存在");
            }
            if (amount.compareTo(BigDecimal.valueOf(m.coin)) > 0) {
                throw new ApiError(400, "M币余额不足");
            }
            b.api(SsoApi.class).checkCode(m.phone, SsoApi.OWN_PHONE, code);
            m.coin = BigDecimal.valueOf(m.coin).subtract(amount).doubleValue();
            to.coin = BigDecimal.valueOf(to.coin).add(amount).doubleValue();
            ledger(coins, m).add(record("转赠给" + to.phone, EXPENSE, amount));
            ledger(coins, to).add(record(m.phone + "转赠", INCOME, amount));
            return null;
        });
        r.put("/withdraw/check/bank", c -> {
            Binding bd = bindings.get(c.member().id);
            if (bd == null) {
                return null;
            }
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", bd.id);
            d.put("cnname", bd.cnname);
            d.put("bankNumber", bd.bankNumber);
            return d;
        });
        r.put("/withdraw/add/bank", c -> {
            Member m = c.member();
            Binding bd = new Binding();
            bd.cnname = c.need("cnname");
            bd.bankNumber = c.need("bankNumber");
            bd.mobile = c.need("mobile");
            bd.type = c.get("type");
            bd.memberType = c.get("memberType");
            b.api(SsoApi.class).checkCode(bd.mobile, "withdraw", c.need("authCode"));
            bd.id = String.valueOf(b.nextId());
            bindings.put(m.id, bd);
            return null;
        });
        r.put("/withdraw/apply/withdraw", c -> {
            Member m = c.member();
            Binding bd = bindings.get(m.id);
            // withdrawBankNo is the bound account's id; right after binding the app has none to send
            String bankNo = c.get("withdrawBankNo");
            if (bd == null || bankNo != null && !bd.id.equals(bankNo)) {
                throw new ApiError(400, "提现账户不存在");
            }
            BigDecimal amount = amount(c.need("withdrawApplyTotal"), "提现金额有误");
            if (amount.compareTo(BigDecimal.valueOf(m.money)) > 0) {
                throw new ApiError(400, "可提现金额不足");
            }
            m.money = BigDecimal.valueOf(m.money).subtract(amount).doubleValue();
            Record rec = record("提现到支付宝 " + bd.bankNumber, null, amount);
            rec.type = 2;
            ledger(money, m).add(rec);
            return null;
        });
    }

    // moves beans in (INCOME) or out (EXPENSE) of the member's balance and writes the M豆 ledger
    public void beans(Member m, String category, BigDecimal amount, String remark) {
        synchronized (b) {
            BigDecimal now = BigDecimal.valueOf(m.bean);
            m.bean = (INCOME.equals(category) ? now.add(amount) : now.subtract(amount)).doubleValue();
            ledger(beans, m).add(record(remark, category, amount));
        }
    }

    private List<Record> ledger(Map<Long, List<Record>> book, Member m) {
        return book.computeIfAbsent(m.id, k -> new ArrayList<>());
    }

    private static Record record(String remark, String category, BigDecimal amount) {
        Record rec = new Record();
        rec.remark = remark;
        rec.category = category;
        rec.amount = amount;
        rec.time = new Date();
        return rec;
    }

    // a positive decimal amount from the request
    private static BigDecimal amount(String v, String error) throws ApiError {
        BigDecimal a;
        try {
            a = new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, error);
        }
        if (a.signum() <= 0) {
            throw new ApiError(400, error);
        }
        return a;
    }

    private static boolean today(Date d) {
        Calendar a = Calendar.getInstance(), t = Calendar.getInstance();
        a.setTime(d);
        return a.get(Calendar.YEAR) == t.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR);
    }

    static String money(double v) {
        return money(BigDecimal.valueOf(v));
    }

    static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
