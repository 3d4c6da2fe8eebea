// Stand-in for the app's backend: endpoints of the new kotlinx stack (string code): core/data/api/*.kt.
package stubserver;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;
import stubserver.Store.Answer;
import stubserver.Store.Deck;
import stubserver.Store.Question;
import stubserver.Store.Skin;
import stubserver.Store.Supplement;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class NewApi {
    static final String[][] REFUSE_REASONS = {{"1", "问题描述不清楚"}, {"2", "问题不在擅长范围"}, {"3", "涉及违规内容"}, {"4", "其他原因"}};
    static final String[][] SUPPLEMENT_REFUSE_REASONS = {{"11", "追问与原问题无关"}, {"12", "追问内容不清楚"}, {"13", "其他原因"}};

    private NewApi() {}

    /** None-typed answers: an empty object, which the app's JsonRewriteInterceptor turns into null. */
    private static final Map<String, Object> NONE = Map.of();

    static void register(StubServer srv) {
        Store s = srv.store;

        srv.neu("index/switchcontrol/audit", r -> Map.of("type", s.config.get("audit")));
        srv.neu("api/appconfig/getAppConfig", r -> {
            String key = r.any("key", "name", "type", "config");
            if (key.isEmpty()) for (Map.Entry<String, String> e : r.p.entrySet()) if (!e.getKey().equals("s")) { key = e.getValue(); break; }
            return Map.of("value", s.config.getOrDefault(key, ""));
        });
        // The service's messages to the user are its notices: the unread ones count.
        srv.neu("api/user/unreadKefuMsgCount", r -> { User me = r.me(); return Map.of("count", Store.filter(s.notices, n -> n.uid == me.id && !n.read).size()); });
        srv.neu("api/user/transferWxpayToAlipay", r -> {
            User me = r.me();
            me.addMoney("aliwallet", me.num("wxwallet"));
            me.f.put("wxwallet", "0.00");
            return NONE;
        });

        // ---- refusals
        srv.neu("index/message/refuselist", r -> reasons(REFUSE_REASONS));
        srv.neu("index/supplement/refuselist", r -> reasons(SUPPLEMENT_REFUSE_REASONS));
        srv.neu("api/message/refuse", r -> {
            User me = r.me();
            Question q = s.question(r.l("qid", 0));
            String reason = reason(r.s("rid"), REFUSE_REASONS);
            if (!r.s("aid").isEmpty()) {
                Answer a = q.answer(r.l("aid", 0));
                if (a == null || a.augurId != me.id) throw new ApiError("没有找到你抢到的问题");
                if (a.submitted) throw new ApiError("已经解答过了，不能拒答");
                q.answers.remove(a);
            } else {
                if (q.augurId != me.id) throw new ApiError("这个问题没有邀请你解答");
                Answer a = q.answerBy(me.id);
                if (a != null && a.submitted) throw new ApiError("已经解答过了，不能拒答");
                if (a != null) q.answers.remove(a);
                q.refnum++;
                q.newRefuse = 1;
                q.whechangezbs = 1;
                s.notice(q.askerId, "占卜师拒答了你的问题", me.name() + "：" + reason, "MyQuestion", q.id);
            }
            q.refusals.add(new String[]{String.valueOf(me.id), reason, r.s("aid").isEmpty() ? "q" : "a"});
            return NONE;
        });
        srv.neu("index/message/feedback", r -> {
            Question q = s.question(r.l("qid", 0));
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (String[] x : q.refusals) counts.merge(x[1], 1, Integer::sum);
            List<Object> out = new ArrayList<>();
            counts.forEach((k, v) -> out.add(Map.of("content", k, "num", String.valueOf(v))));
            q.newRefuse = 0;
            return out;
        });
        srv.neu("index/myanswer/refusesup", r -> {
            User me = r.me();
            Question q = s.question(r.l("qid", 0));
            Supplement sup = OldApi.first(q.supplements, x -> x.id == r.l("sid", 0) && x.augurId == me.id);
            if (sup == null || sup.status != 0) throw new ApiError("没有待解答的追问");
            sup.status = 2;
            sup.refuseReason = reason(r.s("rid"), SUPPLEMENT_REFUSE_REASONS);
            q.refusals.add(new String[]{String.valueOf(me.id), sup.refuseReason, "s"});
            s.user(q.askerId).addInt("dried_fish", 1);
            s.notice(q.askerId, "占卜师拒答了你的追问", sup.refuseReason, "MyQuestion", q.id);
            return NONE;
        });

        // ---- skins
        srv.neu("index/dice/getSkinSub", r -> {
            Skin k = s.skins.get(r.s("skin_id"));
            if (k == null || !k.dType.equals("1")) throw new ApiError("皮肤不存在");
            return Catalog.diceFaces(s, k.id);
        });
        srv.neu("index/store/havederma", r -> skins(s, r, true));
        srv.neu("index/store/unhavederma", r -> skins(s, r, false));
        srv.neu("api/store/buyderma", r -> {
            User me = r.me();
            Skin k = s.skins.get(r.s("did"));
            if (k == null) throw new ApiError("皮肤不存在");
            if (s.owns(me, k)) throw new ApiError("已经解锁过了");
            return s.payBy(me, k.pType, k.price, "购买皮肤：" + k.name, () -> {
                me.owned.add("skin:" + k.id);
                me.applied.put(k.dType + ":" + k.category, k.id);
            });
        });
        srv.neu("api/tarot/getTarotSkinDermaWithId", r -> {
            User me = r.meOrNull();
            Deck d = s.deck(r.any("skinId", "skin_id"));
            String t = Catalog.skinType(d.type);
            Skin back = s.skins.get(me == null ? t + "01" : me.applied.getOrDefault(t + ":1", t + "01"));
            Skin bg = s.skins.get(me == null ? t + "02" : me.applied.getOrDefault(t + ":2", t + "02"));
            return Map.of("cardId", back.id, "card", s.img(back.image()), "bgId", bg.id, "bg", s.img(bg.image()));
        });

        // ---- decks, spreads, functions
        srv.neu("api/tarot/getTarotSkinList", r -> {
            User me = r.meOrNull();
            String type = Catalog.tarotType(r.s("type"));
            List<Object> decks = new ArrayList<>();
            for (Deck d : s.decks.values()) if (d.type.equals(type)) decks.add(Catalog.deckJson(s, d, me, false));
            return Map.of("decks_cards", s.function(me, Catalog.dcFunctionOf(type)) ? "1" : "0", "skins", decks);
        });
        srv.neu("api/tarot/getTarotSkinDetailsWithIdV3", r -> {
            String id = r.any("skinId", "skin_id");
            return Catalog.deckJson(s, s.functionIntros.containsKey(id) ? s.functionIntros.get(id) : s.deck(id), r.meOrNull(), true);
        });
        srv.neu("api/tarot/getTarotSkinListWithId", r -> Catalog.cards(s, s.deck(r.any("skinId", "skin_id"))));
        srv.neu("api/tarot/getTarotSkinDCoinsDetails", r -> {
            Deck d = s.deck(r.any("skinId", "skin_id"));
            List<Object> coins = Catalog.coins(s, d);
            List<Object> cashes = Catalog.copperCashes(s, d);
            return Map.of("hasDCoins", coins.isEmpty() ? "0" : "1", "decisionCards", coins, "hasCopperCash", cashes.isEmpty() ? "0" : "1", "copperCashs", cashes);
        });
        srv.neu("api/skin/unlockSkin", r -> {
            User me = r.me();
            Deck d = s.deck(r.any("skin_id", "skinId"));
            if (s.owns(me, d)) throw new ApiError("已经解锁过了");
            return s.payBy(me, d.pType, d.price, "解锁牌组：" + d.name, () -> me.owned.add("deck:" + d.id));
        });
        srv.neu("api/skin/unlockGroup", r -> {
            User me = r.me();
            String type = Catalog.tarotType(r.s("groupid"));
            List<Deck> locked = Store.filter(s.decks.values(), d -> d.type.equals(type) && !s.owns(me, d));
            if (locked.isEmpty()) throw new ApiError("已经解锁过了");
            double total = 0;
            for (Deck d : locked) total += d.pType.equals("2") ? d.price / Store.parse(s.config.get("official_bl")) : d.price;
            return s.payWallet(me, total, "解锁全部牌组", () -> { for (Deck d : locked) me.owned.add("deck:" + d.id); });
        });
        srv.neu("api/skin/unlock", r -> unlockFunction(s, r.me(), Catalog.function(r.s("type"))));
        srv.neu("index/tarot/allTypePrice", r -> Map.of("tarot_dc_price", Store.money(Catalog.FUNCTION_PRICES.get("tarotDc")),
                "rn_dc_price", Store.money(Catalog.FUNCTION_PRICES.get("rnDc")), "rn_base_price", Store.money(Catalog.FUNCTION_PRICES.get("rnBase")),
                "all_price", Store.money(Catalog.FUNCTION_PRICES.get("all"))));
        srv.neu("index/tarot/wheunlockdetails", r -> {
            User me = r.meOrNull();
            return Map.of("tarotDc", flag(s.function(me, "tarotDc")), "rnBase", flag(s.function(me, "rnBase")), "rnDc", flag(s.function(me, "rnDc")),
                    "oracleCard", flag(s.function(me, "oracleCard")), "defOracleId", "10");
        });
        srv.neu("index/user/wheseasons", r -> Map.of("type", flag(s.function(r.meOrNull(), "tarotDc"))));
        srv.neu("index/spreads/spreadslist", r -> spreads(s, false));
        srv.neu("index/spreads/rayspreadslist", r -> spreads(s, true));
        srv.neu("api/spread/raynormanSpread", r -> {
            List<Object> out = new ArrayList<>();
            for (String title : List.of("基础", "进阶"))
                out.add(Map.of("title", title, "list", Store.filter(spreads(s, true), m -> title.equals(m.get("type")))));
            return out;
        });
        srv.neu("api/spread/spreaddetails", r -> {
            Map<String, Object> spread = OldApi.first(s.spreads, m -> m.get("id").equals(r.s("s_id")));
            if (spread == null) throw new ApiError("牌阵不存在");
            boolean lenormand = Integer.parseInt((String) spread.get("id")) > 10;
            Deck d = s.decks.get(r.s("skin_id", lenormand ? "5" : "1"));
            if (d == null) throw new ApiError("牌组不存在");
            Map<String, Object> m = new LinkedHashMap<>(spread);
            m.put("cards", new ArrayList<>(d.cards));
            return m;
        });
        srv.neu("api/spread/themeCardsV2", r -> {
            Deck d = s.deck(r.s("skin_id", "5"));
            List<Object> top = new ArrayList<>(), rest = new ArrayList<>();
            for (int i = 0; i < d.cards.size(); i++) {
                String name = d.cards.get(i);
                Map<String, Object> c = Map.of("id", d.cardId(i), "key", name, "name", name, "content", name + " 作为主题牌");
                (name.startsWith("Man") || name.startsWith("Lady") ? top : rest).add(c);
            }
            return Map.of("top", top, "list", rest);
        });
        srv.neu("index/information/tarotinfo", r -> {
            Deck d = s.deck(r.s("skin_id", "1"));
            int i = d.cards.indexOf(r.s("key"));
            // A decision coin of the deck is introduced the same way as a card.
            for (Object c : Catalog.coins(s, d)) {
                Map<?, ?> coin = (Map<?, ?>) c;
                if (i < 0 && coin.get("name").equals(r.s("key")))
                    return Map.of("name", r.s("key"), "content", r.s("key") + "（" + d.name + "）的决策币释义", "big_img", coin.get("big_img"), "transform_img", "");
            }
            if (i < 0) throw new ApiError("没有这张牌：" + r.s("key"));
            return Map.of("name", d.cards.get(i), "content", d.cards.get(i) + "（" + d.name + "）的牌义", "big_img", s.img("card_" + d.id + "_" + i), "transform_img", "");
        });

        // ---- diviner application
        srv.neu("index/augurauth/authList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (String[] p : Catalog.PERMISSIONS) out.add(Map.of("id", p[0], "name", p[1], "state", permState(me, p)));
            return out;
        });
        srv.neu("index/augurauth/applyAuth", r -> {
            User me = r.me();
            List<String> ids = OldApi.ids(r.s("authIds"));
            if (ids.isEmpty()) throw new ApiError("请选择要申请的权限");
            for (String id : ids) {
                String[] p = permission(id);
                if (permState(me, p).equals("0")) me.perms.put(p[0], "1");
            }
            if (!r.s("name").trim().isEmpty()) me.f.put("name", r.s("name").trim());
            if (!r.s("info").isEmpty()) me.f.put("specialskills", r.s("info"));
            return NONE;
        });
        srv.neu("index/augurauth/authCoinsList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (String[] p : Catalog.PERMISSIONS)
                if (permState(me, p).equals("1")) out.add(Map.of("id", p[0], "submit", "0", "goldCoins", Catalog.AUDIT_GOLD_COINS, "name", p[1]));
            return out;
        });
        srv.neu("index/augurauth/authSubmit", r -> {
            User me = r.me();
            String[] p = permission(r.s("aid"));
            if (!permState(me, p).equals("1")) throw new ApiError("该权限不在审核中");
            if (me.integer("goldcoins") < Catalog.AUDIT_GOLD_COINS) throw new ApiError(Store.NO_MONEY);
            me.addInt("goldcoins", -Catalog.AUDIT_GOLD_COINS);
            approve(me, p);
            return NONE;
        });

        // ---- payment dialog
        srv.neu("api/order/orderInfo", r -> {
            User me = r.me();
            Store.Order o = order(s, me, r.any("order_id", "orderId"));
            return Map.of("content", o.title, "price", Store.money(o.price), "wallet", me.str("wallet"));
        });
        srv.neu("api/order/orderPay", r -> {
            User me = r.me();
            Store.Order o = order(s, me, r.any("orderId", "order_id"));
            String method = r.any("selectedPayment", "payment", "pay_type").replace("\"", "");
            boolean wechat = method.equals("1") || method.equalsIgnoreCase("WECHAT");
            boolean useBalance = r.any("needAiInterpretation", "useBalance", "use_balance").matches("(?i)true|1");
            Map<String, Object> m = new LinkedHashMap<>();
            if (o.status == 0 && useBalance && me.num("wallet") + 1e-9 >= o.price) {
                me.addMoney("wallet", -o.price);
                s.bill(me, 2, o.title, o.price, 0);
                o.pay("wallet");
            }
            if (o.status == 0) o.via = wechat ? "wechat" : "alipay";
            m.put("paid", o.status == 1);
            m.put("alipay_order_info", o.status == 1 || wechat ? "" : "app_id=stub&out_trade_no=" + o.id + "&total_amount=" + Store.money(o.price) + "&subject=" + o.title);
            return m;
        });
    }

    static Map<String, Object> unlockFunction(Store s, User me, String f) {
        // The Oracle's page offers a DC that the user owns as the way to the Oracle, at that DC's price.
        String unlock = f.endsWith("Dc") && s.function(me, f) && !s.function(me, "oracleCard") ? "oracleCard" : f;
        if (s.function(me, unlock)) throw new ApiError("已经解锁过了");
        return s.payWallet(me, Catalog.FUNCTION_PRICES.get(f), "解锁功能：" + unlock, () -> Catalog.unlockFunction(me, unlock));
    }

    private static String flag(boolean b) { return b ? "1" : "0"; }

    private static List<Object> reasons(String[][] rs) {
        List<Object> out = new ArrayList<>();
        for (String[] x : rs) out.add(Map.of("id", x[0], "content", x[1]));
        return out;
    }

    private static String reason(String rid, String[][] rs) {
        for (String[] x : rs) if (x[0].equals(rid)) return x[1];
        throw new ApiError("请选择拒答原因");
    }

    private static List<Object> skins(Store s, Req r, boolean owned) {
        User me = r.me();
        String dType = r.s("d_type").replace("\"", "").toUpperCase(Locale.ROOT);
        dType = switch (dType) { case "ASTRO_DICE", "ASTRODICE" -> "1"; case "TAROT" -> "2"; case "LENORMAND", "RAYNORMAN" -> "3"; case "ORACLE", "ORACLECARD" -> "4"; default -> dType; };
        String cat = r.s("type").replace("\"", "").toUpperCase(Locale.ROOT);
        cat = cat.startsWith("ASTRO_DICE_SKIN") ? "1" : cat.startsWith("ASTRO_DICE_BACKGROUND") ? "2" : cat.equals("ALL") || cat.isEmpty() ? "0" : cat;
        List<Object> out = new ArrayList<>();
        for (Skin k : s.skins.values())
            if ((dType.isEmpty() || k.dType.equals(dType)) && (cat.equals("0") || k.category.equals(cat)) && s.owns(me, k) == owned)
                out.add(Catalog.skinJson(s, k, me));
        return out;
    }

    private static List<Map<String, Object>> spreads(Store s, boolean lenormand) {
        return Store.filter(s.spreads, m -> (Integer.parseInt((String) m.get("id")) > 35) == lenormand);
    }

    private static String[] permission(String id) {
        for (String[] p : Catalog.PERMISSIONS) if (p[0].equals(id)) return p;
        throw new ApiError("没有这个权限：" + id);
    }

    /** "0" not submitted or rejected, "1" auditing, "2" passed. */
    private static String permState(User u, String[] p) {
        if (u.integer(p[2]) == 1 && u.isAugur()) return "2";
        return u.perms.getOrDefault(p[0], "0");
    }

    static void approve(User u, String[] p) {
        u.perms.put(p[0], "2");
        u.f.put(p[2], 1);
        u.f.put("altrologer", 1);
        u.f.put("auth", 1);
    }

    private static Store.Order order(Store s, User me, String id) {
        Store.Order o = s.orders.get(id);
        if (o == null || o.uid != me.id) throw new ApiError("订单不存在");
        return o;
    }
}
