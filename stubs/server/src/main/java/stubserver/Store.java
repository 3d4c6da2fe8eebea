// Stand-in for the app's backend: all data in memory (users, questions, orders, catalogs) and the shared rules.
package stubserver;

import stubserver.StubServer.ApiError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class Store {
    static final String NO_MONEY = "余额不足";
    static final int FISH_PER_CATCOIN = 10;
    static final int OFFICIAL_CATCOINS_PER_YUAN = 10;
    static final String[] PRICE_KEYS = {"diceprice", "labeprice", "card13", "card45", "card67", "card89", "card9",
            "rcard13", "rcard45", "rcard67", "rcard89", "rcard9", "rcard12", "single_ast1", "single_ast2", "single_ast3",
            "single_ast4", "single_ast5", "double_ast1", "double_ast2", "double_ast3", "double_ast4", "double_ast5"};

    final String base;
    long seq;
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, Question> questions = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Bill> bills = new ArrayList<>();
    final List<Notice> notices = new ArrayList<>();
    final List<Map<String, Object>> persons = new ArrayList<>();
    final List<Note> notes = new ArrayList<>();
    final Map<Long, Content> contents = new HashMap<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> withdrawals = new ArrayList<>();
    final List<Map<String, Object>> complaints = new ArrayList<>();
    final Map<String, String> config = new LinkedHashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final Map<String, Deck> decks = new LinkedHashMap<>();
    /** Introductions of the tarot functions, which the app asks for by id through the deck details route. */
    final Map<String, Deck> functionIntros = new LinkedHashMap<>();
    final Map<String, Skin> skins = new LinkedHashMap<>();
    final List<Map<String, Object>> spreads = new ArrayList<>();

    Store(String base) {
        this.base = base;
        reset();
    }

    void reset() {
        seq = 10000;
        for (List<?> l : List.of(bills, notices, persons, notes, comments, withdrawals, complaints, spreads)) l.clear();
        for (Map<?, ?> m : List.of(users, tokens, smsCodes, questions, orders, contents, config, uploads, decks, skins)) m.clear();
        config.putAll(Map.of("audit", "0", "withdrawal", "1", "withdrawalTitle", "提现", "walletTransfer", "0",
                "augurApplyRules", "申请成为占卜师：选择要申请的权限并提交资料，审核通过后即可回答问题。", "official_bl", String.valueOf(OFFICIAL_CATCOINS_PER_YUAN)));
        Catalog.fill(this);
    }

    long next() { return ++seq; }

    String url(String path) { return config.getOrDefault("base_url", base) + "/files/" + path; }

    String img(String name) { return url("img/" + name + ".png"); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date()); }

    static String today() { return now().substring(0, 10); }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static double parse(Object o) {
        try { return o == null ? 0 : Double.parseDouble(String.valueOf(o)); } catch (NumberFormatException e) { return 0; }
    }

    static <T> List<T> page(List<T> all, int page) {
        int from = (page - 1) * 10;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + 10)));
    }

    static <T> List<T> filter(Iterable<T> all, Predicate<T> p) {
        List<T> out = new ArrayList<>();
        for (T t : all) if (p.test(t)) out.add(t);
        return out;
    }

    // ---- users

    static final class User {
        final long id;
        final Map<String, Object> f = new LinkedHashMap<>();
        String token, wxOpenid, weiboId, signDay;
        final Set<Long> followers = new HashSet<>(), markedBy = new HashSet<>(), viewed = new HashSet<>();
        final Set<String> owned = new HashSet<>();
        final Map<String, String> perms = new LinkedHashMap<>();
        final Map<String, String> applied = new HashMap<>();
        int freeViews = 3;
        long cancelAt;

        User(long id) {
            this.id = id;
            Object[] defaults = {"id", id, "name", "未设置", "phone", "", "sex", 0, "headimg", "", "jpid", "", "altrologer", 0,
                    "tarot", 0, "catcoins", "0", "wallet", "0.00", "certification", "", "astrodice", 0, "astrolabe", 0,
                    "raynorman", 0, "authority", 0, "rank", 0, "recself", 0, "label", "", "specialskills", "", "whep", 0,
                    "whesup", 0, "whetextreply", 0, "catcoins_sellnum", 0, "catcoins_sellprice", "0.00", "dried_fish", 0,
                    "updatetime", now(), "regtime", now(), "answer_range", "", "real_name", "", "dynamictime", now(), "auth", 0,
                    "aliwallet", "0.00", "wxwallet", "0.00", "freeasknum", 0, "paytype", 1, "showtotalwallet", 1,
                    "goldcoins", 0, "getfreequestions", 0, "bdwx", "0", "weibo_id", "", "review", 0, "showactivity", 0, "xcxopenid", ""};
            for (int i = 0; i < defaults.length; i += 2) f.put((String) defaults[i], defaults[i + 1]);
            double[] prices = {1, 10, 3, 5, 7, 9, 12, 3, 5, 7, 9, 12, 15, 10, 20, 30, 40, 50, 20, 40, 60, 80, 100};
            for (int i = 0; i < PRICE_KEYS.length; i++) f.put(PRICE_KEYS[i], money(prices[i]));
        }

        String str(String k) { Object v = f.get(k); return v == null ? "" : String.valueOf(v); }

        double num(String k) { return parse(f.get(k)); }

        int integer(String k) { return (int) num(k); }

        String name() { return str("name"); }

        boolean isAugur() { return integer("altrologer") == 1; }

        void addMoney(String k, double delta) { f.put(k, money(num(k) + delta)); }

        void addInt(String k, int delta) {
            int v = integer(k) + delta;
            f.put(k, f.get(k) instanceof String ? (Object) String.valueOf(v) : (Object) v);
        }
    }

    User newUser() {
        User u = new User(next());
        users.put(u.id, u);
        return u;
    }

    String login(User u) {
        u.token = StubServer.md5("token" + u.id + System.nanoTime());
        tokens.put(u.token, u);
        return u.token;
    }

    User byPhone(String phone) {
        for (User u : users.values()) if (!phone.isEmpty() && phone.equals(u.str("phone"))) return u;
        return null;
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) throw new ApiError("用户不存在");
        return u;
    }

    /** UserInfo / v3 User / Augur shape, with counters computed for the viewer. */
    Map<String, Object> userInfo(User u, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>(u.f);
        if (viewer == u) m.put("token", u.token == null ? "" : u.token);
        m.put("fansnum", u.followers.size());
        m.put("fan", viewer != null && u.followers.contains(viewer.id) ? 1 : 0);
        m.put("mark", viewer != null && u.markedBy.contains(viewer.id) ? 1 : 0);
        List<Question> answered = filter(questions.values(), q -> q.answerBy(u.id) != null && q.answerBy(u.id).submitted);
        int good = 0, scored = 0;
        for (Question q : answered) { Answer a = q.answerBy(u.id); if (a.wheeva == 1) { scored++; if (a.score >= 3) good++; } }
        m.put("hpl", scored == 0 ? "1" : String.valueOf((double) good / scored)); // a fraction, as the app reads it
        int queCount = filter(questions.values(), q -> q.askerId == u.id && !q.deleted && q.hasUnread()).size();
        int invCount = filter(questions.values(), q -> q.augurId == u.id && q.paid && !q.deleted && q.answerBy(u.id) == null && !q.refusedBy(u.id)).size();
        m.put("que_count", queCount);
        m.put("inv_count", invCount);
        m.put("ans_count", answered.size());
        m.put("bills_count", filter(bills, b -> b.uid == u.id && b.isNew == 1).size());
        // All that is new for the user (the messages hub shows its counts only while there is some):
        // the unread notices, which the app's notice list reads, and the new questions and invitations.
        m.put("news", filter(notices, n -> n.uid == u.id && !n.read).size() + queCount + invCount);
        return m;
    }

    // ---- money

    static final class Order {
        final String id;
        final long uid;
        final String title, time = now();
        final double price;
        final Runnable effect;
        final Store store;
        int status;
        boolean recharge;
        String via;

        Order(Store store, String id, long uid, String title, double price, Runnable effect) {
            this.store = store; this.id = id; this.uid = uid; this.title = title; this.price = price; this.effect = effect;
        }

        /** Marks the order paid and applies what it bought; via = wallet, alipay or wechat. */
        void pay(String via) {
            if (status == 1) return;
            status = 1;
            this.via = via;
            if (!recharge && ("alipay".equals(via) || "wechat".equals(via))) store.bill(store.user(uid), 2, title + "（" + via + "）", price, "alipay".equals(via) ? 1 : 2);
            if (effect != null) effect.run();
        }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_id", id);
            m.put("uid", uid);
            m.put("title", title);
            m.put("price", money(price));
            m.put("status", status);
            m.put("via", via == null ? "" : via);
            m.put("time", time);
            return m;
        }
    }

    Order order(User u, String title, double price, Runnable effect) {
        Order o = new Order(this, String.valueOf(next()), u.id, title, price, effect);
        orders.put(o.id, o);
        return o;
    }

    static Map<String, Object> paymentResult(boolean newPay, String orderId) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("newpay", newPay ? "1" : "0");
        m.put("order_id", orderId == null ? "" : orderId);
        return m;
    }

    /**
     * Wallet purchase: paid at once when the balance covers it; otherwise an unpaid order is returned
     * with newpay "1" (the app then opens its payment dialog; Alipay/WeChat stay unpaid until /stub/pay).
     */
    Map<String, Object> payWallet(User u, double price, String title, Runnable effect) {
        Order o = order(u, title, price, effect);
        if (price <= 0 || u.num("wallet") + 1e-9 >= price) {
            if (price > 0) { u.addMoney("wallet", -price); bill(u, 2, title, price, 0); }
            o.pay("wallet");
            return paymentResult(false, o.id);
        }
        return paymentResult(true, o.id);
    }

    /** Purchase by price method (1 wallet, 2 catcoins, 3 free, 4 dried fish); catcoins and fish are refused when short. */
    Map<String, Object> payBy(User u, String pType, double price, String title, Runnable effect) {
        switch (pType) {
            case "2" -> takeCatcoins(u, (int) Math.ceil(price), title);
            case "4" -> takeFish(u, (int) Math.ceil(price));
            case "3" -> { }
            default -> { return payWallet(u, price, title, effect); }
        }
        Order o = order(u, title, price, effect);
        o.pay(pType.equals("2") ? "catcoins" : pType.equals("4") ? "dried_fish" : "free");
        return paymentResult(false, o.id);
    }

    void takeCatcoins(User u, int n, String title) {
        if (u.integer("catcoins") < n) throw new ApiError(NO_MONEY);
        u.addInt("catcoins", -n);
    }

    void takeFish(User u, int n) {
        if (u.integer("dried_fish") < n) throw new ApiError(NO_MONEY);
        u.addInt("dried_fish", -n);
    }

    /** Spends n units of fish-valued currency: dried fish first, then catcoins at FISH_PER_CATCOIN each. */
    void takeCurrency(User u, int n) {
        int fish = u.integer("dried_fish"), coins = u.integer("catcoins");
        if (fish + coins * FISH_PER_CATCOIN < n) throw new ApiError(NO_MONEY);
        if (fish >= n) { u.addInt("dried_fish", -n); return; }
        int needCoins = (int) Math.ceil((n - fish) / (double) FISH_PER_CATCOIN);
        u.addInt("catcoins", -needCoins);
        u.f.put("dried_fish", fish + needCoins * FISH_PER_CATCOIN - n);
    }

    static final class Bill {
        long id, uid;
        int type, state = 1, alipay, isNew = 1;
        String content, time = now(), tno;
        double price;

        boolean spending() { return type == 2 || type == 3; }

        Map<String, Object> json() {
            Map<String, Object> m = new LinkedHashMap<>();
            // The app reads "type" as the currency (1 wallet: every bill here is wallet money) and
            // "state" 2 as money going out (expenses and withdrawals), any other state as money in.
            m.put("id", id); m.put("uid", uid); m.put("type", 1); m.put("content", content);
            m.put("price", money(price)); m.put("state", spending() ? 2 : 1); m.put("alipay", alipay);
            m.put("t_number", tno); m.put("taunt", ""); m.put("time", time); m.put("new", isNew);
            return m;
        }
    }

    /** type: 1 income, 2 expense, 3 withdrawal, 4 recharge; alipay: 0 wallet, 1 alipay, 2 wechat. */
    Bill bill(User u, int type, String content, double price, int alipay) {
        Bill b = new Bill();
        b.id = next(); b.uid = u.id; b.type = type; b.content = content; b.price = price; b.alipay = alipay;
        b.tno = "T" + b.id;
        bills.add(0, b);
        return b;
    }

    void notice(long uid, String title, String content, String opType, long qid) {
        Notice n = new Notice();
        n.id = next(); n.uid = uid; n.title = title; n.content = content;
        n.opData = opType == null ? "" : StubServer.GSON.toJson(Map.of("type", opType, "question_id", String.valueOf(qid)));
        notices.add(0, n);
    }

    static final class Notice {
        long id, uid;
        String title, content, time = now(), opData;
        boolean read;

        Map<String, Object> json() {
            return new LinkedHashMap<>(Map.of("id", id, "uid", uid, "title", title, "content", content, "time", time,
                    "type", opData.isEmpty() ? 0 : 1, "operation", opData.isEmpty() ? "" : "open", "opeartion_data", opData));
        }
    }

    // ---- questions

    static final class Content {
        long id, owner;
        int mType, chatType;
        String time = now(), acc = "", text = "";

        Map<String, Object> json() {
            return new LinkedHashMap<>(Map.of("id", String.valueOf(id), "m_type", mType, "chat_type", chatType, "time", time, "acc", acc, "content", text));
        }
    }

    static final class Answer {
        long id, augurId;
        boolean submitted;
        int score, wheeva, read = 1;
        String time = now();
        final List<Content> main = new ArrayList<>();
    }

    static final class Supplement {
        long id, augurId;
        int status, read = 1;
        String content, time = now(), refuseReason = "";
        final List<Content> answer = new ArrayList<>();
    }

    static final class Question {
        long id, askerId, augurId;
        int qType, askType, payType, count, queNum, refnum, newRefuse, whechangezbs, where;
        boolean paid, deleted;
        double price;
        String content = "", results = "", img = "", spreads = "", sId = "", astJson = "", skinId = "", time = now(), updatetime = now();
        final List<Answer> answers = new ArrayList<>();
        final List<Supplement> supplements = new ArrayList<>();
        final List<Map<String, Object>> guidance = new ArrayList<>();
        final List<String[]> refusals = new ArrayList<>();
        Map<String, Object> eva;

        Answer answerBy(long augur) {
            for (Answer a : answers) if (a.augurId == augur) return a;
            return null;
        }

        Answer answer(long aid) {
            for (Answer a : answers) if (a.id == aid) return a;
            return null;
        }

        boolean refusedBy(long augur) {
            for (String[] r : refusals) if (r[0].equals(String.valueOf(augur)) && !r[2].equals("s")) return true;
            return false;
        }

        boolean answered() {
            for (Answer a : answers) if (a.submitted) return true;
            return false;
        }

        boolean hasUnread() {
            for (Answer a : answers) if (a.submitted && a.read == 0) return true;
            return false;
        }
    }

    Question question(long id) {
        Question q = questions.get(id);
        if (q == null || q.deleted) throw new ApiError("问题不存在");
        return q;
    }

    /** v3 Question shape (also InvitationQuestion / ObtainQuestion / SeagullNote). */
    Map<String, Object> questionJson(Question q, User viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(q.id));
        m.put("duid", String.valueOf(q.askerId));
        m.put("iuid", q.augurId == 0 ? "" : String.valueOf(q.augurId));
        m.put("results", q.results);
        m.put("img", q.img);
        m.put("spreads", q.spreads);
        m.put("s_id", q.sId);
        m.put("content", q.content);
        m.put("time", q.time);
        m.put("type", q.askType);
        m.put("new", q.hasUnread() ? 1 : 0);
        m.put("bounty", money(q.price));
        m.put("b_type", q.payType);
        m.put("q_type", q.qType);
        m.put("balance", money(q.paid ? q.price : 0));
        m.put("w_type", q.paid ? 1 : 0);
        m.put("count", q.count);
        m.put("que_num", String.valueOf(q.queNum));
        m.put("ast_json", q.astJson);
        m.put("updatetime", q.updatetime);
        m.put("newrefuse", q.newRefuse);
        m.put("refnum", q.refnum);
        m.put("mark_color", "");
        m.put("whe_edit", q.answered() ? 0 : 1);
        m.put("whechangezbs", q.whechangezbs);
        List<Object> sups = new ArrayList<>();
        for (Supplement s : q.supplements)
            sups.add(new LinkedHashMap<>(Map.of("id", String.valueOf(s.id), "qid", String.valueOf(q.id), "content", s.content, "time", s.time, "type", s.status, "new", s.read == 0 ? 1 : 0)));
        m.put("supplement_requests", sups);
        m.put("wheendsup", q.eva != null ? 1 : 0);
        // An unrated question carries an evaluation with no score (0), which the app reads as not yet rated.
        m.put("eva", q.eva != null ? q.eva : Map.of("qid", String.valueOf(q.id), "score", 0));
        m.put("guidance", q.guidance);
        List<Object> ans = new ArrayList<>();
        for (Answer a : q.answers) if (a.submitted) ans.add(answerJson(q, a));
        m.put("userans", ans);
        m.put("freeuserans", new ArrayList<>());
        m.put("nowanscount", filter(q.answers, a -> !a.submitted).size());
        if (viewer != null) {
            Answer mine = q.answerBy(viewer.id);
            m.put("a_id", mine == null ? "" : String.valueOf(mine.id));
            m.put("wheAns", (mine != null && mine.submitted) || q.refusedBy(viewer.id) ? 1 : 0);
        }
        return m;
    }

    Map<String, Object> answerJson(Question q, Answer a) {
        User g = user(a.augurId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(g.id));
        m.put("name", g.name());
        m.put("phone", g.str("phone"));
        m.put("sex", g.integer("sex"));
        m.put("headimg", g.str("headimg"));
        m.put("certification", g.str("certification"));
        m.put("augurLabel", g.str("label"));
        m.put("specialskills", g.str("specialskills"));
        m.put("aid", String.valueOf(a.id));
        List<Object> accs = new ArrayList<>();
        for (Content c : a.main) accs.add(c.json());
        m.put("accs", accs);
        m.put("score", a.score);
        m.put("wheeva", a.wheeva);
        m.put("new", a.read == 0 ? 1 : 0);
        return m;
    }

    /** Thread of one augur on one question: 1 main answer; 2 each supplement round (request + reply); 3 guidance. */
    List<Object> thread(Question q, long augurId) {
        List<Object> out = new ArrayList<>();
        Answer a = q.answerBy(augurId);
        if (a != null && a.submitted) out.add(group(1, a.main));
        for (Supplement s : q.supplements) {
            if (s.augurId != augurId) continue;
            Content req = new Content();
            req.id = s.id; req.mType = 2; req.chatType = 3; req.time = s.time; req.text = s.content;
            List<Content> round = new ArrayList<>(List.of(req));
            round.addAll(s.answer);
            out.add(group(2, round));
        }
        List<Content> g = new ArrayList<>();
        for (Map<String, Object> gd : q.guidance) {
            Content c = new Content();
            c.id = (Long) gd.get("id"); c.mType = 2; c.chatType = 4; c.time = (String) gd.get("time"); c.text = (String) gd.get("content");
            g.add(c);
        }
        if (!g.isEmpty()) out.add(group(3, g));
        return out;
    }

    private static Map<String, Object> group(int type, List<Content> cs) {
        List<Object> msgs = new ArrayList<>();
        for (Content c : cs) msgs.add(c.json());
        return new LinkedHashMap<>(Map.of("msg_type", type, "msgs", msgs));
    }

    /** Pays the augur for a first answer and tells the asker. */
    void answered(Question q, Answer a) {
        boolean first = !q.answered();
        a.submitted = true;
        a.read = 0;
        a.time = now();
        q.updatetime = now();
        User augur = user(a.augurId);
        if (first && q.paid && q.price > 0 && q.payType != 4) { augur.addMoney("wallet", q.price); bill(augur, 1, "解答收入：" + q.content, q.price, 0); }
        notice(q.askerId, "你的问题有了新解答", augur.name() + " 解答了你的问题：" + q.content, "MyQuestion", q.id);
    }

    // ---- notes (seagull notes / saved reading records)

    static final class Note {
        long id, uid;
        final Map<String, String> p = new LinkedHashMap<>();
        String notes = "", time = now();
        int share;
    }

    Map<String, Object> noteJson(Note n, boolean detail) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", detail ? (Object) n.id : (Object) String.valueOf(n.id));
        m.put("uid", detail ? (Object) n.uid : (Object) String.valueOf(n.uid));
        m.put("content", n.p.getOrDefault("content", ""));
        m.put("results", n.p.getOrDefault("results", ""));
        m.put("img", n.p.getOrDefault("imgurl", n.p.getOrDefault("img", "")));
        m.put("spreads", n.p.getOrDefault("spreads", ""));
        m.put("ast_json", n.p.getOrDefault("ast_json", ""));
        m.put("q_type", (int) parse(n.p.getOrDefault("q_type", "0")));
        m.put("type", (int) parse(n.p.getOrDefault("type", "0")));
        m.put("count", (int) parse(n.p.getOrDefault("count", "0")));
        m.put("s_id", detail ? (Object) (int) parse(n.p.getOrDefault("s_id", "0")) : (Object) n.p.getOrDefault("s_id", ""));
        m.put("time", n.time);
        m.put("notes", n.notes);
        m.put("hide", 0);
        if (detail) {
            m.put("a_ids", ""); m.put("answers", new ArrayList<>()); m.put("q_id", ""); m.put("share", n.share); m.put("whefinish", 1);
        }
        return m;
    }

    // ---- catalog

    static final class Deck {
        String id, type, name, eName, subName, intro, pType;
        double price;
        final List<String> cards = new ArrayList<>(), suits = new ArrayList<>();

        List<String> cardImageNames() {
            List<String> l = new ArrayList<>();
            for (int i = 0; i < cards.size(); i++) l.add("card_" + id + "_" + i);
            return l;
        }

        String cardId(int i) { return String.valueOf(Long.parseLong(id) * 1000 + i); }

        boolean free() { return "3".equals(pType); }
    }

    static final class Skin {
        String id, name, category, dType, pType;
        double price;
        boolean dflt;

        String image() { return (dType.equals("1") ? "dice_" : category.equals("2") ? "bg_" : "back_") + id; }
    }

    boolean owns(User u, Deck d) { return d.free() || (u != null && u.owned.contains("deck:" + d.id)); }

    boolean owns(User u, Skin s) { return s.dflt || (u != null && u.owned.contains("skin:" + s.id)); }

    boolean function(User u, String f) { return u != null && u.owned.contains("fn:" + f); }

    Deck deck(String id) {
        Deck d = decks.get(id);
        if (d == null) throw new ApiError("牌组不存在");
        return d;
    }
}
