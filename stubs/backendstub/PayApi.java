// Backend stand-in: payment orders of the stand-in server (jobs 19, 20, 33, 47). Orders are created
// and stay unpaid: there is no payment provider here, and only test code can mark an order paid
// (Store.markOrderPaid). Not the product's server.
package backendstub;

import com.google.gson.JsonObject;

import java.util.Map;

import static backendstub.Api.obj;

final class PayApi {
    private PayApi() {}

    static final int UNPAID = 1;
    static final int PAID = 4;

    static void register(Map<String, Api.Handler> r) {
        r.put("payment/tradeCreate", c -> {
            Store.User u = c.user();
            String goodsNo = c.required("goodsNo");
            JsonObject goods = goods(c.store, goodsNo);
            if (goods == null) throw new Api.Fail(Api.FAILURE, "no such goods");
            Store.Order o = new Store.Order();
            o.orderId = System.currentTimeMillis() * 10 + c.store.newId() % 10;
            while (c.store.orders.containsKey(o.orderId)) o.orderId++;
            o.userNo = u.userNo;
            o.goodsNo = goodsNo;
            o.goodsType = c.integer("goodsType", Api.i(goods, "goodsType"));
            o.payType = c.str("payType", "2");
            o.fee = Api.i(goods, "fee");
            c.store.orders.put(o.orderId, o);
            boolean wechat = !"1".equals(o.payType);
            Map<String, Object> prepay = wechat ? obj("appid", "stand-in", "partnerid", "stand-in", "prepayid", "prepay-" + o.orderId,
                    "noncestr", Long.toHexString(o.orderId), "timestamp", String.valueOf(System.currentTimeMillis() / 1000),
                    "package", "Sign=WXPay", "sign", "") : null;
            return obj("orderId", o.orderId, "orderPaymentFee", o.fee,
                    "orderResult", obj("prepayStr", wechat ? "" : "order-" + o.orderId, "payType", o.payType,
                            "tradeStatusCode", UNPAID, "tradeStatusMsg", "waiting for payment", "prepayMap", prepay));
        });
        r.put("payment/queryOrder", c -> {
            Store.User u = c.user();
            long id;
            try {
                id = Long.parseLong(c.required("orderId"));
            } catch (NumberFormatException e) {
                throw new Api.Fail(Api.FAILURE, "no such order");
            }
            Store.Order o = c.store.orders.get(id);
            if (o == null || !o.userNo.equals(u.userNo)) throw new Api.Fail(Api.FAILURE, "no such order");
            if (o.paid && !o.granted) grant(c.store, u, o);
            return obj("orderId", o.orderId, "tradeStatusCode", o.paid ? PAID : UNPAID,
                    "tradeStatusMsg", o.paid ? "paid" : "waiting for payment", "orderPaymentFee", o.fee);
        });
    }

    /** Goods for money: memberships and coins, or an exchange offer (10 cents a coin). */
    static JsonObject goods(Store s, String goodsNo) {
        JsonObject g = s.find("goods", "goodsNo", goodsNo);
        if (g != null) return g;
        JsonObject offer = s.find("exchange", "prefix", goodsNo);
        if (offer == null) return null;
        JsonObject o = Api.copy(offer);
        o.addProperty("goodsNo", goodsNo);
        o.addProperty("goodsType", 4);
        o.addProperty("fee", Api.i(offer, "amount") * 10);
        o.addProperty("grant", Api.i(offer, "type") == 1 ? "arena" : "video");
        return o;
    }

    /** What a paid order gives, once. */
    private static void grant(Store s, Store.User u, Store.Order o) {
        JsonObject g = goods(s, o.goodsNo);
        long days = Api.i(g, "days") * 86_400_000L;
        long now = System.currentTimeMillis();
        switch (Api.s(g, "grant")) {
            case "vip":
                u.vipflag = 1;
                u.vipDeadline = Math.max(now, u.vipDeadline) + days;
                break;
            case "flipVip":
                u.flippedVipFlag = 1;
                u.flippedVipDeadline = Math.max(now, u.flippedVipDeadline) + days;
                break;
            case "coin":
                u.coins += Api.i(g, "coins");
                break;
            case "arena":
                u.extraArenaTimes += Api.i(g, "count");
                break;
            case "video":
                u.extraVideoTimes += Api.i(g, "count");
                break;
            default:
                break;
        }
        o.granted = true;
    }
}
