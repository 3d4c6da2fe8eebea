// Stand-in for the app's backend: endpoints of the old Gson stack (int code): api/*.java and the v3 RemoteData routes.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import stubserver.StubServer.ApiError;
import stubserver.StubServer.Req;
import stubserver.Store.Answer;
import stubserver.Store.Content;
import stubserver.Store.Note;
import stubserver.Store.Question;
import stubserver.Store.Supplement;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class OldApi {
    static final Set<String> EDITABLE = Set.of("name", "sex", "headimg", "tarot", "astrolabe", "raynorman", "altrologer", "astrodice",
            "label", "specialskills", "answer_range", "certification", "recself", "whetextreply", "getfreequestions", "real_name", "paytype");
    private static final Random RANDOM = new Random();
    /** Goods of the catcoins market: type 1 virtual goods, 2 physical goods; prices in catcoins. */
    private static final List<Map<String, Object>> GOODS = List.of(
            Map.of("id", 1, "type", 1, "name", "塔罗牌背皮肤", "price", "30"),
            Map.of("id", 2, "type", 1, "name", "星盘骰子皮肤", "price", "20"),
            Map.of("id", 3, "type", 2, "name", "韦特塔罗牌", "price", "300"),
            Map.of("id", 4, "type", 2, "name", "雷诺曼卡牌", "price", "260"));

    private OldApi() {}

    static void register(StubServer srv) {
        Store s = srv.store;

        // ---- login and account (LoginApi, UserApi, CatcoinCenterApi, IndexApi, ActivityApi)
        // The app asks for no code itself: checking the number (login, user centre) is what texts one.
        srv.old("index/user/whephone", r -> {
            sendCode(s, r.s("phone"));
            return Map.of("whe", s.byPhone(r.s("phone")) != null ? 1 : 0);
        });
        srv.old("index/user/newlogreg", r -> {
            checkCode(s, r.s("phone"), r.s("code"));
            User u = s.byPhone(r.s("phone"));
            if (u == null) { u = s.newUser(); u.f.put("phone", r.s("phone")); }
            return signIn(s, u, r);
        });
        srv.old("index/user/weixinlog", r -> {
            if (r.s("code").isEmpty()) throw new ApiError("微信授权失败");
            User u = first(s.users.values(), x -> r.s("code").equals(x.wxOpenid));
            if (u == null) {
                // A new WeChat sign-in needs a phone (the app then opens phone binding and sends it again with `phone`).
                if (r.s("phone").isEmpty()) throw new ApiError("请绑定手机号");
                // No code comes with it, so a number another account holds is refused rather than joined.
                if (s.byPhone(r.s("phone")) != null) throw new ApiError("该手机号已被其他账号使用");
                u = s.newUser();
                u.f.put("phone", r.s("phone"));
                u.f.put("name", "微信用户" + u.id);
                u.wxOpenid = r.s("code");
                u.f.put("bdwx", "1");
            }
            return signIn(s, u, r);
        });
        srv.old("index/user/weibolog", r -> {
            if (r.s("wid").isEmpty()) throw new ApiError("微博授权失败");
            User u = first(s.users.values(), x -> r.s("wid").equals(x.weiboId));
            if (u == null) { u = s.newUser(); u.weiboId = r.s("wid"); u.f.put("weibo_id", r.s("wid")); u.f.put("name", "微博用户" + u.id); }
            return signIn(s, u, r);
        });
        srv.old("index/user/logout", r -> {
            User u = r.me();
            s.tokens.remove(r.header("authorization"));
            if (r.header("authorization").equals(u.token)) u.token = null;
            return null;
        });
        srv.old("index/user/userinfo", r -> s.userInfo(r.me(), r.me()));
        srv.old("index/user/uploadjpushid", r -> { r.me().f.put("jpid", r.s("jpid")); return s.userInfo(r.me(), r.me()); });
        srv.old("index/user/bindingphone", r -> {
            User me = r.me();
            checkCode(s, r.s("phone"), r.s("code"));
            User other = s.byPhone(r.s("phone"));
            if (other != null && other != me) {
                if (!r.s("whemerge").equals("1")) {
                    // The app asks for the merge with the same code: it stays valid until the number is bound.
                    s.smsCodes.put(r.s("phone"), r.s("code"));
                    return Map.of("whe", 1);
                }
                merge(s, other, me);
                other.f.put("phone", "");
            }
            me.f.put("phone", r.s("phone"));
            return Map.of("whe", 0);
        });
        srv.old("index/user/bindingwx", r -> {
            User me = r.me();
            User other = first(s.users.values(), x -> r.s("code").equals(x.wxOpenid));
            if (other != null && other != me) {
                if (!r.s("whemerge").equals("1")) return Map.of("whe", 1);
                merge(s, other, me);
                other.wxOpenid = null;
            }
            me.wxOpenid = r.s("code");
            me.f.put("bdwx", "1");
            return Map.of("whe", 0);
        });
        srv.old("index/user/bindingwb", r -> {
            User me = r.me();
            User other = first(s.users.values(), x -> r.s("wid").equals(x.weiboId));
            if (other != null && other != me) {
                if (!r.s("whemerge").equals("1")) return Map.of("whe", 1);
                merge(s, other, me);
                other.weiboId = null;
                other.f.put("weibo_id", "");
            }
            me.weiboId = r.s("wid");
            me.f.put("weibo_id", r.s("wid"));
            return Map.of("whe", 0);
        });
        srv.old("index/user/signin", r -> {
            User me = r.me();
            if (Store.today().equals(me.signDay)) throw new ApiError("今天已经签到过了");
            me.signDay = Store.today();
            me.addInt("catcoins", 1);
            return s.userInfo(me, me);
        });
        srv.old("index/user/whesign", r -> Map.of("whe", Store.today().equals(r.me().signDay) ? 0 : 1));
        srv.old("index/user/wherecommend", r -> Map.of("whelogrec", r.me().integer("recommend")));
        srv.old("index/user/addrecommend", r -> {
            User me = r.me();
            if (me.integer("recommend") == 1) throw new ApiError("已经在推荐列表中了");
            me.f.put("recommend", 1);
            return null;
        });
        srv.old("index/user/goods", r -> {
            r.me();
            int type = r.i("type", 1);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : Store.page(Store.filter(GOODS, g -> g.get("type").equals(type)), r.page())) out.add(g);
            return out;
        });
        srv.old("index/user/tipmsg", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("mark0", "标记不准需要消耗 1 小鱼干");
            m.put("mark1", "标记用户需要消耗 1 小鱼干");
            m.put("recommend", "推荐占卜师");
            m.put("recself", "自荐占卜师");
            m.put("bl", Store.FISH_PER_CATCOIN);
            m.put("sharecontent", "来一起占卜吧，邀请码：" + (r.meOrNull() == null ? "" : r.meOrNull().id));
            m.put("supplement", "追问需要消耗 1 小鱼干");
            List<Object> tips = new ArrayList<>();
            User me = r.meOrNull();
            if (me != null) for (Store.Notice n : Store.filter(s.notices, n -> n.uid == me.id && !n.read))
                tips.add(Map.of("title", n.title, "content", n.content, "type", 1, "mid", n.id));
            m.put("homeTip", tips);
            return m;
        });
        srv.old("index/user/appsharesuccess", r -> {
            User me = r.meOrNull();
            User inviter = s.users.get(r.l("sharecode", -1));
            if (inviter != null && inviter != me) inviter.addInt("catcoins", 1);
            return null;
        });
        srv.old("index/user/orders", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            List<Store.Order> mine = Store.filter(s.orders.values(), o -> o.uid == me.id);
            java.util.Collections.reverse(mine);
            for (Store.Order o : Store.page(mine, r.page())) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", Long.parseLong(o.id)); m.put("gid", 0); m.put("uid", o.uid); m.put("time", o.time); m.put("type", o.status);
                m.put("reply", ""); m.put("dismid", ""); m.put("name", me.name()); m.put("phone", me.str("phone")); m.put("address", "");
                m.put("price", Store.money(o.price)); m.put("p_type", o.via == null ? 0 : o.via.equals("alipay") ? 2 : o.via.equals("wechat") ? 3 : 1);
                m.put("distime", ""); m.put("good", Map.of("id", 0, "name", o.title, "price", Store.money(o.price), "img", ""));
                out.add(m);
            }
            return out;
        });
        srv.old("index/user/setcatcoinssell", r -> {
            User me = r.me();
            int num = r.i("num", -1);
            if (num < 0 || r.d("price", -1) < 0) throw new ApiError("参数错误");
            if (me.integer("catcoins") < num) throw new ApiError(Store.NO_MONEY);
            me.f.put("catcoins_sellnum", num);
            me.f.put("catcoins_sellprice", Store.money(r.d("price", 0)));
            return s.userInfo(me, me);
        });
        srv.old("api/user/exchangecatcoins", r -> buyCatcoins(s, r.me(), r.l("oid", 0), r.i("num", 0)));

        // ---- wallet (WalletApi)
        srv.old("index/user/unfinishedwithdrawal", r -> {
            User me = r.me();
            double sum = 0;
            for (Map<String, Object> w : s.withdrawals) if (w.get("uid").equals(me.id) && w.get("state").equals(0)) sum += (Double) w.get("price");
            // None pending: code 300, which the app's result handler passes over (no price to show).
            if (sum == 0) throw new ApiError(300, "没有未完成的提现");
            return Map.of("price", sum);
        });
        srv.old("index/user/bills", r -> {
            User me = r.me();
            int type = r.i("type", 0); // the app's category: 0 all, 1 money in, 2 money out
            List<Object> out = new ArrayList<>();
            for (Store.Bill b : Store.page(Store.filter(s.bills, b -> b.uid == me.id && (type == 0 || b.spending() == (type == 2))), r.page())) out.add(b.json());
            return out;
        });
        srv.old("index/user/billsunnew", r -> {
            User me = r.me();
            for (Store.Bill b : s.bills) if (b.uid == me.id && (r.l("bid", 0) == 0 || b.id == r.l("bid", 0))) b.isNew = 0;
            return null;
        });
        srv.old("index/user/withdrawal", r -> {
            User me = r.me();
            double price = r.d("price", 0);
            if (price <= 0 || r.s("account").isEmpty()) throw new ApiError("请填写提现金额和账号");
            if (me.num("wallet") + 1e-9 < price) throw new ApiError(Store.NO_MONEY);
            me.addMoney("wallet", -price);
            s.bill(me, 3, "提现到" + (r.s("platform").equals("2") ? "微信" : "支付宝") + "：" + r.s("account"), price, 0).state = 0;
            s.withdrawals.add(new LinkedHashMap<>(Map.of("id", s.next(), "uid", me.id, "price", price, "platform", r.s("platform"),
                    "account", r.s("account"), "real_name", r.s("real_name"), "state", 0)));
            return null;
        });

        // ---- astrolabe people (AstrolabeApi + RemoteData.Astrolabe)
        srv.old("index/astrolabe/adddata", r -> {
            User me = r.me();
            if (r.s("name").isEmpty() || r.s("birth").isEmpty()) throw new ApiError("请填写姓名和出生时间");
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", String.valueOf(s.next()));
            person(p, r);
            p.put("uid", me.id);
            s.persons.add(0, p);
            return personJson(p);
        });
        srv.old("index/astrolabe/updata", r -> {
            Map<String, Object> p = findPerson(s, r.me(), r.s("adid"));
            person(p, r);
            return personJson(p);
        });
        srv.old("index/astrolabe/getAstrolabePersonInfoList", r -> {
            User me = r.me();
            String kw = r.s("keyword");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : Store.page(Store.filter(s.persons, p -> p.get("uid").equals(me.id) && String.valueOf(p.get("name")).contains(kw)), r.page()))
                out.add(personJson(p));
            return out;
        });
        srv.old("index/astrolabe/deleteAstrolabePersonInfo", r -> {
            User me = r.me();
            for (String id : ids(r.any("ids", "id"))) s.persons.remove(findPerson(s, me, id));
            return null;
        });

        // ---- messages, evaluation, guidance, supplements, seagull notes (MessageCenterApi, AnswerApi)
        srv.old("index/message/evaluate", r -> {
            User me = r.me();
            Question q = mine(s, me, r.l("qid", 0));
            Answer a = q.answer(r.l("oid", 0));
            if (a == null) a = q.answerBy(r.l("oid", 0));
            if (a == null || !a.submitted) throw new ApiError("没有可以评价的解答");
            int score = r.i("score", 0);
            a.score = score;
            a.wheeva = 1;
            q.eva = new LinkedHashMap<>(Map.of("id", String.valueOf(s.next()), "uid", String.valueOf(me.id), "qid", String.valueOf(q.id),
                    "content", r.s("content"), "time", Store.now(), "score", score));
            s.comments.add(0, new LinkedHashMap<>(Map.of("uid", String.valueOf(me.id), "name", me.name(), "qid", String.valueOf(q.id),
                    "q_type", q.qType, "time", Store.now(), "content", r.s("content"), "augur", a.augurId, "score", score)));
            s.notice(a.augurId, "收到新的评价", me.name() + " 给了你 " + score + " 星评价", "MyAnswer", q.id);
            return null;
        });
        srv.old("index/message/guidance", r -> { // sent from the diviner's answer page (GuidanceActivity)
            User me = r.me();
            Question q = s.question(r.l("qid", 0));
            if (q.augurId != me.id) throw new ApiError("这不是邀请你的问题");
            if (r.s("content").isEmpty()) throw new ApiError("请输入内容");
            q.guidance.add(new LinkedHashMap<>(Map.of("id", s.next(), "uid", me.id, "qid", q.id, "content", r.s("content"), "time", Store.now())));
            s.notice(q.askerId, "占卜师留下了指引", r.s("content"), "MyQuestion", q.id);
            return null;
        });
        srv.old("index/supplement/request", r -> supplement(s, r.me(), r.l("qid", 0), r.l("tid", 0), r.s("content"), true));
        srv.old("index/record/save", r -> {
            User me = r.me();
            Note n = new Note();
            n.id = s.next();
            n.uid = me.id;
            n.p.putAll(r.p);
            n.p.remove("s");
            s.notes.add(0, n);
            return null;
        });
        srv.old("index/record/seagulldetails", r -> s.noteJson(note(s, r.me(), r.l("s_id", 0)), true));
        srv.old("index/record/updateseagull", r -> { note(s, r.me(), r.l("s_id", 0)).notes = r.s("notes"); return null; });
        srv.old("index/share/share", r -> {
            Note n = note(s, r.me(), r.l("sid", 0));
            n.share = 1;
            return Map.of("url", s.config.getOrDefault("base_url", s.base) + "/share/" + n.id);
        });

        // ---- v3 RemoteData: questions
        srv.old("index/question/askDiceQuestion", r -> ask(s, r, 1));
        srv.old("index/question/askTarotQuestion", r -> ask(s, r, 2));
        srv.old("index/question/askLenormandQuestion", r -> ask(s, r, 4));
        srv.old("index/question/askAstrolabeQuestion", r -> ask(s, r, 3));
        for (String k : List.of("Dice", "Tarot", "Lenormand"))
            srv.old("index/question/getRandomAsk" + k + "QuestionData", r -> {
                // From the lowest price the augurs list for this kind and number of cards (a new account's list when
                // there is no augur); the price goes up and down by the price of one card.
                Question q = new Question();
                q.qType = k.equals("Dice") ? 1 : k.equals("Tarot") ? 2 : 4;
                q.count = Math.max(1, r.i("count", 1));
                double min = s.users.values().stream().filter(User::isAugur).mapToDouble(a -> priceFor(a, q)).min().orElse(priceFor(new User(0), q));
                double unit = Store.parse(Store.money(min / q.count));
                return Map.of("min_price", min, "inc_price", unit, "unit_price", unit);
            });
        srv.old("index/question/getMyQuestionList", r -> {
            User me = r.me();
            int cat = r.i("category", 0);
            List<Question> l = Store.filter(s.questions.values(), q -> q.askerId == me.id && !q.deleted && (cat == 0 || q.qType == cat));
            return questions(s, l, me, r.page());
        });
        srv.old("index/question/getMyQuestion", r -> s.questionJson(mine(s, r.me(), r.l("qid", 0)), r.me()));
        srv.old("index/question/getQuestion", r -> {
            User me = r.me();
            Question q = s.question(r.l("qid", 0));
            boolean involved = q.askerId == me.id || q.augurId == me.id || q.answerBy(me.id) != null || me.viewed.contains(q.id);
            if (!involved) {
                if (me.freeViews > 0) me.freeViews--;
                else s.takeCurrency(me, 1);
                me.viewed.add(q.id);
            }
            return s.questionJson(q, me);
        });
        srv.old("index/question/deleteMyQuestion", r -> {
            User me = r.me();
            Question q = mine(s, me, r.l("qid", 0));
            boolean force = r.s("force").equals("1") || r.s("force").equalsIgnoreCase("true");
            if (q.answered() && !force) throw new ApiError(101, "该问题已有解答，删除后将无法查看，确定删除吗？");
            q.deleted = true;
            if (q.paid && !q.answered() && q.price > 0 && q.payType != 4) { me.addMoney("wallet", q.price); s.bill(me, 1, "退款：" + q.content, q.price, 0); }
            return null;
        });
        srv.old("index/question/addQuestionBounty", r -> {
            User me = r.me();
            Question q = mine(s, me, r.l("qid", 0));
            double price = r.d("price", 0);
            if (price <= 0) throw new ApiError("请输入追加的赏金");
            if (q.answered()) throw new ApiError("该问题已有解答，不能追加赏金");
            return s.payWallet(me, price, "追加赏金：" + q.content, () -> q.price += price);
        });
        srv.old("index/question/getQuestionAnswerList", r -> s.thread(s.question(r.l("qid", 0)), r.l("iuid", 0)));
        srv.old("index/question/markMyQuestionAnswerReadStatus", r -> {
            User me = r.me();
            for (Question q : s.questions.values()) if (q.askerId == me.id) { Answer a = q.answer(r.l("aid", 0)); if (a != null) a.read = 1; }
            return null;
        });
        srv.old("index/question/requestSupplemental", r -> supplement(s, r.me(), r.l("qid", 0), r.l("iuid", 0), r.s("content"), true));
        srv.old("index/question/checkSupplementalRequest", r -> supplement(s, r.me(), r.l("qid", 0), r.l("iuid", 0), "", false));
        srv.old("index/question/complainEvaluate", r -> {
            s.complaints.add(new LinkedHashMap<>(Map.of("uid", r.me().id, "qid", r.s("qid"), "target", r.s("uid"), "type", r.s("type"), "content", r.s("content"))));
            return null;
        });
        srv.old("index/question/getMyAnswerList", r -> {
            User me = r.me();
            int cat = r.i("category", 0);
            List<Question> l = Store.filter(s.questions.values(), q -> !q.deleted && q.answerBy(me.id) != null && switch (cat) {
                case 0 -> true;
                default -> pendingSupplement(q, me.id) != null;
            });
            return questions(s, l, me, r.page());
        });
        srv.old("index/question/getInvitationAnswersList", r -> {
            User me = r.me();
            int cat = r.i("category", 0);
            List<Question> l = Store.filter(s.questions.values(), q -> !q.deleted && q.paid && switch (cat) {
                case 0 -> q.augurId == me.id;
                case 1 -> q.augurId == me.id && !q.refusedBy(me.id) && (q.answerBy(me.id) == null || !q.answerBy(me.id).submitted);
                case 3 -> pendingSupplement(q, me.id) != null;
                default -> false;
            });
            return questions(s, l, me, r.page());
        });
        srv.old("index/question/getObtainQuestionList", r -> { User me = r.me(); return questions(s, pool(s, me, r.s("types")), me, r.page()); });
        srv.old("index/question/getObtainQuestion", r -> {
            User me = r.me();
            if (!me.isAugur()) throw new ApiError("请先申请成为占卜师");
            List<Question> pool = pool(s, me, r.s("types"));
            if (pool.isEmpty()) return null;
            Question q = pool.get(pool.size() - 1);
            Answer a = new Answer();
            a.id = s.next();
            a.augurId = me.id;
            q.answers.add(a);
            return s.questionJson(q, me);
        });
        srv.old("index/question/markAugurAnsweringQuestion", r -> { s.question(r.l("qid", 0)).where = r.i("where", 0); return null; });
        srv.old("index/question/uploadQuestionAnswerRecord", r -> {
            if (r.file == null) throw new ApiError("没有收到录音文件");
            return content(s, r.me(), r.i("type", 1), 1, upload(s, r), "");
        });
        srv.old("index/question/uploadQuestionAnswerText", r -> {
            if (r.s("content").isEmpty()) throw new ApiError("请输入解答内容");
            return content(s, r.me(), r.i("type", 1), 2, "", r.s("content"));
        });
        srv.old("index/question/submitQuestionAnswerOfObtain", r -> {
            User me = r.me();
            for (Question q : s.questions.values()) {
                Answer a = q.answer(r.l("aid", 0));
                if (a == null || a.augurId != me.id || q.deleted) continue;
                if (a.submitted) throw new ApiError("已经解答过了");
                a.main.addAll(contents(s, me, r, 1));
                s.answered(q, a);
                return null;
            }
            throw new ApiError("没有找到抢到的问题");
        });
        srv.old("index/question/submitQuestionAnswerOfInvitation", r -> {
            User me = r.me();
            Question q = s.question(r.l("qid", 0));
            if (r.i("type", 1) == 2) {
                Supplement sup = pendingSupplement(q, me.id);
                if (sup == null) throw new ApiError("没有待解答的追问");
                sup.answer.addAll(contents(s, me, r, 2));
                sup.status = 1;
                s.notice(q.askerId, "追问有了解答", me.name() + " 解答了你的追问", "MyQuestion", q.id);
                return null;
            }
            Answer a = q.answerBy(me.id);
            if (q.augurId != me.id && a == null) throw new ApiError("这个问题没有邀请你解答");
            if (a != null && a.submitted) throw new ApiError("已经解答过了");
            if (a == null) { a = new Answer(); a.id = s.next(); a.augurId = me.id; q.answers.add(a); }
            a.main.addAll(contents(s, me, r, 1));
            s.answered(q, a);
            return null;
        });
        srv.old("index/question/getSeagullNoteList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            if (r.i("category", 0) != 2) for (Note n : Store.page(Store.filter(s.notes, n -> n.uid == me.id), r.page())) out.add(s.noteJson(n, false));
            return out;
        });
        srv.old("index/question/deleteSeagullNote", r -> { s.notes.remove(note(s, r.me(), r.l("s_id", 0))); return null; });

        // ---- v3 RemoteData: augurs
        srv.old("index/augur/getAugurInfo", r -> {
            User a = s.user(r.l("iuid", 0));
            return s.userInfo(a, r.meOrNull());
        });
        srv.old("index/augur/followAugur", r -> {
            User me = r.me(), a = s.user(r.l("iuid", 0));
            if (a == me) throw new ApiError("不能关注自己");
            if (r.i("status", 1) == 1) a.followers.add(me.id); else a.followers.remove(me.id);
            return null;
        });
        srv.old("index/augur/markAugur", r -> {
            User me = r.me(), a = s.user(r.l("iuid", 0));
            if (a.markedBy.contains(me.id)) throw new ApiError("已经标记过了");
            s.takeCurrency(me, 1);
            a.markedBy.add(me.id);
            return null;
        });
        srv.old("index/augur/replaceAugur", r -> {
            User me = r.me();
            Question q = mine(s, me, r.l("qid", 0));
            User a = s.user(r.l("iuid", 0));
            if (!a.isAugur() || a == me) throw new ApiError("不能选择这位占卜师");
            double newPrice = priceFor(a, q);
            return s.payWallet(me, Math.max(0, newPrice - q.price), "更换占卜师：" + q.content, () -> {
                q.augurId = a.id;
                q.whechangezbs = 0;
                q.newRefuse = 0;
                q.price = Math.max(q.price, newPrice);
                q.paid = true;
                s.notice(a.id, "你收到一个新提问", q.content, "MyAnswer", q.id);
            });
        });
        srv.old("index/augur/exchangeCatCoins", r -> buyCatcoins(s, r.me(), r.l("iuid", 0), r.i("num", 0)));
        srv.old("index/augur/getAugurCommentList", r -> {
            User me = r.meOrNull();
            long augur = r.l("iuid", 0);
            int qType = r.i("q_type", 0);
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> c : Store.page(Store.filter(s.comments, c -> c.get("augur").equals(augur) && (qType == 0 || c.get("q_type").equals(qType))), r.page())) {
                Map<String, Object> m = new LinkedHashMap<>(c);
                m.remove("augur");
                long qid = Long.parseLong((String) c.get("qid"));
                Question q = s.questions.get(qid);
                m.put("vallook", me != null && (me.viewed.contains(qid) || me.id == augur || (q != null && q.askerId == me.id)) ? 1 : 0);
                data.add(m);
            }
            return Map.of("data", data, "lookans_count", me == null ? 0 : me.freeViews);
        });
        srv.old("index/augur/getCelebrityList", r -> augurs(s, r, u -> true, false));
        srv.old("index/augur/getAstrolabeChooseAugurList", r -> augurs(s, r, u -> u.integer("astrolabe") == 1, true));
        srv.old("index/augur/getOfficialRecommendList", r -> Map.of("recommend", augurs(s, r, u -> true, false),
                "cover", augurs(s, r, u -> u.integer("recself") == 1, false)));
        srv.old("index/augur/getFollowAugurList", r -> { User me = r.me(); return augurs(s, r, u -> u.followers.contains(me.id), false); });
        srv.old("index/augur/getFansList", r -> {
            User a = s.user(r.l("iuid", 0)), me = r.meOrNull();
            List<Object> out = new ArrayList<>();
            for (long id : new java.util.TreeSet<>(a.followers)) out.add(s.userInfo(s.user(id), me));
            return out;
        });
        srv.old("index/augur/getReplaceAugurList", r -> {
            User me = r.me();
            Question q = mine(s, me, r.l("qid", 0));
            String permission = switch (q.qType) { case 1 -> "astrodice"; case 3 -> "astrolabe"; case 4 -> "raynorman"; default -> "tarot"; };
            return augurs(s, r, u -> u != me && u.id != q.augurId && !q.refusedBy(u.id) && u.integer(permission) == 1, false);
        });

        // ---- v3 RemoteData: notices, uploads, tarot, user, wallet
        srv.old("index/notice/noticeList", r -> {
            User me = r.me();
            List<Object> out = new ArrayList<>();
            for (Store.Notice n : Store.page(Store.filter(s.notices, n -> n.uid == me.id), r.page())) { n.read = true; out.add(n.json()); }
            return out;
        });
        srv.old("index/other/uploadFile", r -> {
            r.me();
            if (r.file == null) throw new ApiError("没有收到文件");
            return Map.of("url", upload(s, r));
        });
        srv.old("index/tarot/unlockTarotFunction", r -> NewApi.unlockFunction(s, r.me(), Catalog.function(r.s("type"))));
        srv.old("index/user/modifyUserInfo", r -> {
            User me = r.me();
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                String k = e.getKey();
                if (java.util.Arrays.asList(Store.PRICE_KEYS).contains(k)) {
                    if (Store.parse(e.getValue()) < 0 || !e.getValue().matches("[0-9.]+")) throw new ApiError("价格格式不正确");
                    me.f.put(k, Store.money(Store.parse(e.getValue())));
                } else if (EDITABLE.contains(k)) {
                    me.f.put(k, me.f.get(k) instanceof Integer ? (Object) (int) Store.parse(e.getValue()) : e.getValue());
                }
            }
            me.f.put("updatetime", Store.now());
            return s.userInfo(me, me);
        });
        srv.old("index/user/modifyNickname", r -> {
            User me = r.me();
            if (r.s("name").trim().isEmpty()) throw new ApiError("昵称不能为空");
            me.f.put("name", r.s("name").trim());
            return s.userInfo(me, me);
        });
        srv.old("index/user/teenagersMode", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : List.of("cel", "ans_home", "inv_msg", "ans_msg", "mine_info", "rn_auth", "auth_pic", "auth_alert", "dice", "tarot", "ast"))
                m.put(k, Integer.parseInt(s.config.getOrDefault("teen." + k, k.startsWith("rn_") || k.startsWith("auth_") ? "0" : "1")));
            m.put("auth_msg", s.config.getOrDefault("teen.auth_msg", ""));
            return m;
        });
        srv.old("index/user/getDivinerAuthStatus", r -> {
            User me = r.me();
            return Map.of("type", me.isAugur() ? "2" : me.perms.containsValue("1") && me.integer("auth") == 1 ? "1" : "0");
        });
        // ---- user screens: friend search, account cancellation, real-name authentication
        srv.old("index/user/searchFriendList", r -> {
            String kw = r.s("keyword").trim();
            if (kw.isEmpty()) throw new ApiError("请输入搜索内容");
            User me = r.meOrNull();
            List<Object> out = new ArrayList<>();
            for (User u : s.users.values()) if (u != me && (u.name().contains(kw) || String.valueOf(u.id).equals(kw))) out.add(s.userInfo(u, me));
            return out;
        });
        srv.old("index/user/getAccountCancellationState", r -> cancellation(s, r.me()));
        srv.old("index/user/applyAccountCancellation", r -> {
            User me = r.me();
            if (!cancellation(s, me).get("action").equals(0)) throw new ApiError("已经申请注销");
            me.cancelAt = System.currentTimeMillis() / 1000 + Long.parseLong(s.config.getOrDefault("cancellation_seconds", "604800"));
            return cancellation(s, me);
        });
        srv.old("index/user/withdrawAccountCancellation", r -> {
            User me = r.me();
            if (!cancellation(s, me).get("action").equals(1)) throw new ApiError("没有可撤回的注销申请");
            me.cancelAt = 0;
            return cancellation(s, me);
        });
        srv.old("index/user/realNameAuth", r -> {
            User me = r.me();
            String name = r.s("name").trim(), number = r.s("id_card").trim();
            if (name.isEmpty() || number.isEmpty()) throw new ApiError("请填写姓名和身份证号");
            if (!number.matches("\\d{17}[\\dXx]")) throw new ApiError("身份证号格式不正确");
            me.f.put("real_name", name);
            me.f.put("auth", 1);
            return null;
        });
        srv.old("index/wallet/getOfficialCatcoinsConversionData", r -> Map.of("bl", Integer.parseInt(s.config.get("official_bl"))));
        srv.old("index/wallet/convertOfficialCatCoins", r -> {
            User me = r.me();
            int num = r.i("num", 0);
            if (num <= 0) throw new ApiError("兑换数量不正确");
            double price = num / Store.parse(s.config.get("official_bl"));
            return s.payWallet(me, price, "兑换 " + num + " 猫币", () -> me.addInt("catcoins", num));
        });
        srv.old("index/wallet/wechatPayOrder", r -> {
            User me = r.me();
            double price = r.d("price", 0);
            if (price <= 0) throw new ApiError("金额不正确");
            Store.Order o = s.order(me, "钱包充值", price, () -> { me.addMoney("wallet", price); s.bill(me, 4, "微信充值", price, 2); });
            o.recharge = true;
            o.via = "wechat";
            String ts = String.valueOf(System.currentTimeMillis() / 1000);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("appid", "wx-stub"); m.put("partnerid", "stub-partner"); m.put("prepayid", "prepay-" + o.id); m.put("package", "Sign=WXPay");
            m.put("noncestr", StubServer.md5(o.id).substring(0, 16)); m.put("timestamp", ts);
            m.put("out_trade_no", o.id); m.put("type", "recharge");
            m.put("title", o.title); m.put("content", "充值 ¥" + Store.money(price));
            return m;
        });
    }

    // ---- helpers

    /** action 0: no request (may apply); 1: cancelled in `sec` seconds (may withdraw); 2: cancelled, its token and phone dropped. */
    private static Map<String, Object> cancellation(Store s, User me) {
        long sec = me.cancelAt - System.currentTimeMillis() / 1000;
        if (me.cancelAt > 0 && sec <= 0) {
            s.tokens.remove(me.token);
            me.f.put("phone", "");
        }
        return Map.of("action", me.cancelAt == 0 ? 0 : sec > 0 ? 1 : 2, "sec", me.cancelAt == 0 ? 0 : Math.max(sec, 0));
    }

    private static Map<String, Object> signIn(Store s, User u, Req r) {
        if (!r.s("jpid").isEmpty()) u.f.put("jpid", r.s("jpid"));
        s.login(u);
        return s.userInfo(u, u);
    }

    private static void sendCode(Store s, String phone) {
        if (!phone.matches("\\d{5,15}")) throw new ApiError("手机号格式不正确");
        s.smsCodes.put(phone, String.format("%06d", RANDOM.nextInt(1_000_000)));
    }

    private static void checkCode(Store s, String phone, String code) {
        String expect = s.smsCodes.get(phone);
        if (phone.isEmpty() || expect == null || !expect.equals(code)) throw new ApiError("验证码错误");
        s.smsCodes.remove(phone);
    }

    private static void merge(Store s, User from, User into) {
        into.addMoney("wallet", from.num("wallet"));
        into.addInt("catcoins", from.integer("catcoins"));
        into.addInt("dried_fish", from.integer("dried_fish"));
        from.f.put("wallet", "0.00");
        from.f.put("catcoins", "0");
        from.f.put("dried_fish", 0);
    }

    static <T> T first(Iterable<T> all, java.util.function.Predicate<T> p) {
        for (T t : all) if (p.test(t)) return t;
        return null;
    }

    private static void person(Map<String, Object> p, Req r) {
        for (String k : List.of("name", "country", "province", "city", "address", "birth")) if (r.p.containsKey(k) || !p.containsKey(k)) p.put(k, r.s(k));
        if (r.p.containsKey("gender") || !p.containsKey("gender")) p.put("gender", r.i("gender", 0));
        if (r.p.containsKey("summertime") || !p.containsKey("summertime")) p.put("summertime", r.i("summertime", 0));
    }

    private static Map<String, Object> personJson(Map<String, Object> p) {
        Map<String, Object> m = new LinkedHashMap<>(p);
        m.remove("uid");
        return m;
    }

    private static Map<String, Object> findPerson(Store s, User me, String id) {
        Map<String, Object> p = first(s.persons, x -> x.get("id").equals(id) && x.get("uid").equals(me.id));
        if (p == null) throw new ApiError("资料不存在");
        return p;
    }

    static List<String> ids(String v) {
        List<String> out = new ArrayList<>();
        v = v.trim();
        if (v.startsWith("[")) {
            for (JsonElement e : JsonParser.parseString(v).getAsJsonArray()) {
                if (e.isJsonPrimitive()) out.add(e.getAsString());
                else for (String k : List.of("acc_id", "id", "recordId")) if (e.getAsJsonObject().has(k)) { out.add(e.getAsJsonObject().get(k).getAsString()); break; }
            }
        } else for (String x : v.split(",")) if (!x.isBlank()) out.add(x.trim());
        return out;
    }

    private static Note note(Store s, User me, long id) {
        Note n = first(s.notes, x -> x.id == id && x.uid == me.id);
        if (n == null) throw new ApiError("记录不存在");
        return n;
    }

    private static Question mine(Store s, User me, long qid) {
        Question q = s.question(qid);
        if (q.askerId != me.id) throw new ApiError("这不是你的问题");
        return q;
    }

    private static List<Object> questions(Store s, List<Question> l, User me, int page) {
        List<Question> sorted = new ArrayList<>(l);
        sorted.sort(Comparator.comparingLong((Question q) -> q.id).reversed());
        List<Object> out = new ArrayList<>();
        for (Question q : Store.page(sorted, page)) out.add(s.questionJson(q, me));
        return out;
    }

    private static List<Question> pool(Store s, User me, String types) {
        List<String> t = ids(types);
        return Store.filter(s.questions.values(), q -> q.paid && !q.deleted && q.augurId == 0 && q.askerId != me.id && q.answerBy(me.id) == null
                && !q.refusedBy(me.id) && q.answers.size() < 3 && (t.isEmpty() || t.contains(String.valueOf(q.qType))));
    }

    private static Supplement pendingSupplement(Question q, long augur) {
        for (Supplement x : q.supplements) if (x.augurId == augur && x.status == 0) return x;
        return null;
    }

    /** Checks (and with create, files) a follow-up question to an augur who has answered; costs 1 dried fish. */
    private static Object supplement(Store s, User me, long qid, long augur, String content, boolean create) {
        Question q = mine(s, me, qid);
        Answer a = q.answerBy(augur);
        if (a == null || !a.submitted) throw new ApiError("该占卜师还没有解答，暂时不能追问");
        if (pendingSupplement(q, augur) != null) throw new ApiError("已经追问过了，请等待占卜师解答");
        if (!create) return null;
        if (content.trim().isEmpty()) throw new ApiError("请输入追问内容");
        s.takeCurrency(me, 1);
        Supplement x = new Supplement();
        x.id = s.next();
        x.augurId = augur;
        x.content = content;
        x.read = 0;
        q.supplements.add(x);
        s.notice(augur, "你收到一个追问", content, "MyAnswer", q.id);
        return null;
    }

    private static Object ask(Store s, Req r, int qType) {
        User me = r.me();
        if (r.s("content").trim().isEmpty()) throw new ApiError("请输入你的问题");
        long augurId = r.l("iuid", 0);
        User augur = augurId == 0 ? null : s.user(augurId);
        if (augur == me) throw new ApiError("不能向自己提问");
        if (qType == 3 && augur == null) throw new ApiError("请选择占卜师");
        Question q = new Question();
        q.askerId = me.id;
        q.augurId = augurId;
        q.qType = qType;
        q.askType = r.i("type", augur == null ? 3 : 1);
        q.payType = r.i("pay_type", 1);
        q.content = r.s("content").trim();
        q.results = r.s("results");
        q.img = r.s("img");
        q.spreads = r.s("spreads");
        q.sId = r.s("s_id");
        q.count = r.i("count", 0);
        q.skinId = r.s("skin_id");
        q.astJson = r.s("ast_json");
        q.queNum = Math.max(1, Math.min(5, r.i("que_num", 1)));
        q.price = qType == 3 ? priceFor(augur, q) : Math.max(0, r.d("price", 0));
        if (q.payType == 4) {
            if (me.integer("freeasknum") < 1) throw new ApiError(Store.NO_MONEY);
        } else if (r.i("buff", 0) == 1) s.takeCurrency(me, 1);
        if (q.payType == 4) me.addInt("freeasknum", -1);
        q.id = s.next();
        s.questions.put(q.id, q);
        Runnable effect = () -> {
            q.paid = true;
            if (augur != null) s.notice(augur.id, "你收到一个新提问", q.content, "MyAnswer", q.id);
        };
        if (q.payType == 4) { effect.run(); return Store.paymentResult(false, ""); }
        return s.payWallet(me, q.price, "提问：" + q.content, effect);
    }

    /** The augur's listed price for a question of this type and size. */
    static double priceFor(User a, Question q) {
        String key = switch (q.qType) {
            case 1 -> "diceprice";
            case 2 -> q.count <= 3 ? "card13" : q.count <= 5 ? "card45" : q.count <= 7 ? "card67" : q.count <= 9 ? "card89" : "card9";
            case 4 -> q.count <= 3 ? "rcard13" : q.count <= 5 ? "rcard45" : q.count <= 7 ? "rcard67" : q.count <= 9 ? "rcard89" : q.count <= 12 ? "rcard9" : "rcard12";
            default -> {
                int people = 1;
                try { JsonElement e = JsonParser.parseString(q.astJson); if (e.isJsonArray()) people = e.getAsJsonArray().size(); } catch (RuntimeException ignored) { }
                yield (people >= 2 ? "double_ast" : "single_ast") + q.queNum;
            }
        };
        return a.num(key);
    }

    private static Object buyCatcoins(Store s, User me, long augurId, int num) {
        User a = s.user(augurId);
        if (num <= 0) throw new ApiError("购买数量不正确");
        if (a == me) throw new ApiError("不能购买自己的猫币");
        if (a.integer("catcoins_sellnum") < num || a.integer("catcoins") < num) throw new ApiError("该占卜师可出售的猫币不足");
        double price = num * a.num("catcoins_sellprice");
        return s.payWallet(me, price, "购买 " + num + " 猫币", () -> {
            me.addInt("catcoins", num);
            a.addInt("catcoins", -num);
            a.addInt("catcoins_sellnum", -num);
            if (price > 0) { a.addMoney("wallet", price); s.bill(a, 1, "出售 " + num + " 猫币", price, 0); }
        });
    }

    private static List<Object> augurs(Store s, Req r, java.util.function.Predicate<User> p, boolean paged) {
        String kw = r.s("keyword");
        User me = r.meOrNull();
        List<User> l = Store.filter(s.users.values(), u -> u.isAugur() && p.test(u) && u.name().contains(kw));
        l.sort(Comparator.comparingInt((User u) -> -u.integer("rank")).thenComparingInt(u -> -u.followers.size()).thenComparingLong(u -> u.id));
        List<Object> out = new ArrayList<>();
        for (User u : paged ? Store.page(l, r.page()) : l) out.add(s.userInfo(u, me));
        return out;
    }

    private static String upload(Store s, Req r) {
        String name = r.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        String key = "up/" + s.next() + "/" + name;
        s.uploads.put(key, r.file);
        return s.url(key);
    }

    private static Map<String, Object> content(Store s, User me, int type, int mType, String url, String text) {
        Content c = new Content();
        c.id = s.next();
        c.owner = me.id;
        c.mType = mType;
        c.chatType = type == 2 ? 2 : 1;
        c.acc = url;
        c.text = text;
        s.contents.put(c.id, c);
        return Map.of("acc_id", String.valueOf(c.id), "url", url);
    }

    private static List<Content> contents(Store s, User me, Req r, int chatType) {
        List<Content> out = new ArrayList<>();
        for (String id : ids(r.any("acc_ids", "records", "acc_id"))) {
            Content c = s.contents.get(Long.parseLong(id));
            if (c == null || c.owner != me.id) throw new ApiError("解答内容不存在：" + id);
            c.chatType = chatType;
            out.add(c);
        }
        if (out.isEmpty()) throw new ApiError("请先提交解答内容");
        return out;
    }
}
