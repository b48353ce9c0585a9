// Part of the backend replacement: payments (pay.shop.example): card payments are only started (they stay unpaid), zero amounts are paid here.
package backend;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PayApi extends Api {
    public static final int ALIPAY = 1, WECHAT = 2, SYSTEM = 3;

    public PayApi(Backend b) {
        super(b);
    }

    @Override
    public void routes(Map<String, Endpoint> r) {
        // the Alipay order string handed to PayTask.payV2
        r.put("/aliPay/appPay", c -> {
            String sn = sn(c);
            BigDecimal amount = start(c.member(), sn, ALIPAY);
            String biz = "{\"out_trade_no\":\"" + sn + "\",\"total_amount\":\"" + MoneyApi.money(amount)
                    + "\",\"subject\":\"" + c.get("businessType") + "\",\"product_code\":\"QUICK_MSECURITY_PAY\"}";
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            try {
                // The string has no sign parameter and app_id is a fixed value, unlike an order
                // string from a real payment server, which Alipay only accepts when it is signed.
                return "app_id=ALIPAY_APP_ID&biz_content=" + URLEncoder.encode(biz, "UTF-8")
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                        + URLEncoder.encode(now, "UTF-8") + "&version=1.0";
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        // the WeChat pay request (PayReq fields)
        r.put("/wxPay/appPay", c -> {
            String sn = sn(c);
            start(c.member(), sn, WECHAT);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("appid", "WECHAT_APP_ID");
            d.put("partnerid", "WECHAT_PARTNER_ID");
            // prepayid is built from a local id here instead of being obtained from WeChat's
            // unified order API.
            d.put("prepayid", "wx" + b.nextId());
            d.put("package", "Sign=WXPay");
            d.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            d.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // sign stays empty in this stub, whereas WeChat checks the sign of a real PayReq
            // against the merchant key.
            d.put("sign", "");
            return d;
        });
        // payType 3: only an order of amount 0 is paid, for real
        r.put("/pay/appPay", c -> {
            Member m = c.member();
            String sn = sn(c);
            if (start(m, sn, SYSTEM).signum() != 0) {
                throw new ApiError(400, "订单金额不为0，请选择支付方式");
            }
            OrderApi orders = b.api(OrderApi.class);
            List<OrderApi.Order> own = unpaid(orders.toPay(m, sn));
            if (!own.isEmpty()) {
                for (OrderApi.Order o : own) {
                    orders.paid(o, SYSTEM);
                }
            } else if (!b.api(StoreApi.class).markPaid(sn)) {
                throw new ApiError(400, "订单已支付或已关闭");
            }
            return null;
        });
    }

    // the amount due for sn (online, VIP and cert orders here, offline and scan orders in StoreApi); a card payment is noted on the order
    private BigDecimal start(Member m, String sn, int payType) throws ApiError {
        List<OrderApi.Order> all = b.api(OrderApi.class).toPay(m, sn);
        if (!all.isEmpty()) {
            List<OrderApi.Order> due = unpaid(all);
            if (due.isEmpty()) {
                throw new ApiError(400, "订单已支付或已关闭");
            }
            BigDecimal amount = BigDecimal.ZERO;
            for (OrderApi.Order o : due) {
                amount = amount.add(o.payAmount);
                if (payType != SYSTEM) {
                    o.chosenPayType = payType;
                }
            }
            return amount;
        }
        String amount = b.api(StoreApi.class).payAmount(sn);
        if (amount == null) {
            throw new ApiError(404, "订单不存在");
        }
        return new BigDecimal(amount);
    }

    private static List<OrderApi.Order> unpaid(List<OrderApi.Order> orders) {
        List<OrderApi.Order> out = new ArrayList<>();
        for (OrderApi.Order o : orders) {
            if (o.status == 0) {
                out.add(o);
            }
        }
        return out;
    }

    // OrderPayActivity sends orderSn for a sub-order from the list, orderParentSn otherwise
    private static String sn(Call c) throws ApiError {
        return c.get("orderSn") != null ? c.get("orderSn") : c.need("orderParentSn");
    }
}
