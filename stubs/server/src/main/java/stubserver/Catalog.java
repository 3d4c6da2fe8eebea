// Stand-in for the app's backend: the deck, skin, spread and dice catalog and its JSON shapes.
package stubserver;

import stubserver.Store.Deck;
import stubserver.Store.Skin;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    static final String[] MAJOR = {"The Fool", "The Magician", "The High Priestess", "The Empress", "The Emperor", "The Hierophant",
            "The Lovers", "The Chariot", "Strength", "The Hermit", "Wheel of Fortune", "Justice", "The Hanged Man", "Death",
            "Temperance", "The Devil", "The Tower", "The Star", "The Moon", "The Sun", "Judgement", "The World"};
    static final String[] RANKS = {"Ace", "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten", "Page", "Knight", "Queen", "King"};
    static final String[][] SUITS = {{"Wands", "Wands"}, {"Cups", "Cups"}, {"Swords", "Swords"}, {"Pentacles", "Coins"}};
    static final String[] LENORMAND = {"Rider", "Clover", "Ship", "House", "Tree", "Clouds", "Snake", "Coffin", "Bouquet", "Scythe",
            "Whips", "Birds", "Child", "Fox", "Bear", "Stars", "Stork", "Dog", "Tower", "Garden", "Mountain", "Crossroads", "Mice",
            "Heart", "Ring", "Book", "Letter", "Man A", "Lady A", "Lilies", "Sun", "Moon", "Key", "Fish", "Anchor", "Cross", "Man B", "Lady B"};
    static final String[] ORACLE = {"崭新的一天", "接受赞美", "接受自己", "冒险等待着你！", "寻求帮助", "活在当下", "信任", "深呼吸", "选择爱", "自信", "跳舞", "决定"};
    static final String[] ZODIAC = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] PLANETS = {"Sun", "Moon", "Mercury", "Venus", "Mars", "Jupiter", "Saturn", "Uranus", "Neptune", "Pluto", "North Node", "South Node"};
    /** Tarot function keys with their wallet price: tarot DC, Lenormand DC, Lenormand base, oracle, all. */
    static final Map<String, Double> FUNCTION_PRICES = Map.of("tarotDc", 6.0, "rnDc", 6.0, "rnBase", 3.0, "oracleCard", 6.0, "all", 12.0);
    static final String[][] PERMISSIONS = {{"1", "塔罗", "tarot"}, {"2", "星盘", "astrolabe"}, {"3", "雷诺曼", "raynorman"}, {"4", "占星骰子", "astrodice"}};
    static final int AUDIT_GOLD_COINS = 10;

    private Catalog() {}

    static void fill(Store s) {
        deck(s, "1", "Tarot", "经典塔罗", "Classic Tarot", "3", 0);
        deck(s, "102", "Tarot", "星空塔罗", "Starry Tarot", "1", 6);
        deck(s, "103", "Tarot", "猫咪塔罗", "Cat Tarot", "2", 30);
        deck(s, "5", "RayNorman", "经典雷诺曼", "Classic Lenormand", "3", 0);
        deck(s, "202", "RayNorman", "花园雷诺曼", "Garden Lenormand", "1", 3);
        deck(s, "10", "OracleCard", "自我关怀神谕卡", "Self-care Oracle", "3", 0);
        deck(s, "302", "OracleCard", "月亮神谕卡", "Moon Oracle", "2", 20);
        // The functions' introductions, under the ids the app asks for them (tarot DC 3, Lenormand DC 6,
        // Lenormand 7; the oracle's is its default deck 10): not decks, so no deck list shows them.
        functionIntro(s, "3", "Tarot", "塔罗牌组定制", "自选牌组中用哪些牌：只用大阿卡纳、只用正位、替换牌面。");
        functionIntro(s, "6", "RayNorman", "雷诺曼牌组定制", "自选雷诺曼牌组中用哪些牌，替换牌面。");
        functionIntro(s, "7", "RayNorman", "雷诺曼牌", "解锁雷诺曼牌桌：38 张雷诺曼牌、雷诺曼牌阵与决策币。");
        for (int t = 1; t <= 4; t++) {
            String kind = new String[]{"骰子", "塔罗", "雷诺曼", "神谕卡"}[t - 1];
            skin(s, t + "01", kind + "默认" + (t == 1 ? "皮肤" : "牌背"), "1", t, "3", 0, true);
            skin(s, t + "02", kind + "默认" + (t == 1 ? "背景" : "桌布"), "2", t, "3", 0, true);
            skin(s, t + "03", kind + "星空" + (t == 1 ? "皮肤" : "牌背"), "1", t, "1", 3, false);
            skin(s, t + "04", kind + "丝绒" + (t == 1 ? "背景" : "桌布"), "2", t, "2", 10, false);
        }
        // Spread ids as the app maps them to layouts: tarot 1 to 35, Lenormand 36 to 62.
        spread(s, "1", "单张牌", 1, "综合", "line", "0");
        spread(s, "4", "时间之流", 3, "综合", "line", "0");
        spread(s, "3", "圣三角", 3, "综合", "triangle", "0");
        spread(s, "11", "四季牌阵", 4, "运势", "seasons", "0");
        spread(s, "23", "凯尔特十字", 10, "综合", "cross", "0");
        spread(s, "37", "三张牌", 3, "基础", "line", "0");
        spread(s, "43", "五张牌", 5, "基础", "line", "0");
        spread(s, "52", "九宫格", 9, "进阶", "grid", "0");
        // The app lays a theme card only in the special spreads (59 to 61).
        spread(s, "60", "五张主题牌", 5, "进阶", "line", "1");
        spread(s, "62", "大桌布", 36, "进阶", "grid", "0");
    }

    private static void deck(Store s, String id, String type, String name, String eName, String pType, double price) {
        Deck d = new Deck();
        d.id = id; d.type = type; d.name = name; d.eName = eName; d.subName = eName; d.pType = pType; d.price = price;
        d.intro = name + "：" + (type.equals("Tarot") ? "78 张塔罗牌" : type.equals("RayNorman") ? "38 张雷诺曼牌" : "12 张神谕卡");
        switch (type) {
            case "Tarot" -> {
                for (String m : MAJOR) { d.cards.add(m); d.suits.add("MajorArcana"); }
                for (String[] suit : SUITS) for (String r : RANKS) { d.cards.add(r + " of " + suit[0]); d.suits.add(suit[1]); }
            }
            case "RayNorman" -> { for (String c : LENORMAND) { d.cards.add(c); d.suits.add("Raynorman"); } }
            default -> { for (String c : ORACLE) { d.cards.add(c); d.suits.add("OracleCard"); } }
        }
        s.decks.put(id, d);
    }

    private static void functionIntro(Store s, String id, String type, String name, String intro) {
        deck(s, id, type, name, name, "3", 0);
        Deck d = s.decks.remove(id);
        d.cards.clear(); d.suits.clear(); d.intro = name + "：" + intro;
        s.functionIntros.put(id, d);
    }

    private static void skin(Store s, String id, String name, String category, int dType, String pType, double price, boolean dflt) {
        Skin k = new Skin();
        k.id = id; k.name = name; k.category = category; k.dType = String.valueOf(dType); k.pType = pType; k.price = price; k.dflt = dflt;
        s.skins.put(id, k);
    }

    private static void spread(Store s, String id, String name, int cards, String typeName, String form, String theme) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id); m.put("name", name); m.put("card_num", cards); m.put("content", name + "：使用 " + cards + " 张牌");
        m.put("img", s.img("spread_" + id)); m.put("type", typeName); m.put("details", s.img("details_" + id)); m.put("form", form);
        m.put("thumb_img", s.img("thumb_" + id)); m.put("new", "0"); m.put("has_theme", theme);
        s.spreads.add(m);
    }

    /** Accepts "1"/"Tarot"/"TAROT", "2"/"RayNorman"/"LENORMAND", "3"/"OracleCard"/"ORACLE". */
    static String tarotType(String v) {
        String t = v.replace("\"", "").trim().toLowerCase(Locale.ROOT);
        if (t.startsWith("ray") || t.startsWith("len") || t.equals("2")) return "RayNorman";
        if (t.startsWith("ora") || t.equals("3")) return "OracleCard";
        return "Tarot";
    }

    /** Skin d_type for a tarot type: 1 astro dice, 2 tarot, 3 Lenormand, 4 oracle. */
    static String skinType(String tarotType) { return switch (tarotType) { case "RayNorman" -> "3"; case "OracleCard" -> "4"; default -> "2"; }; }

    /** Accepts 1 all, 2 tarot DC, 3 Lenormand DC, 4 Lenormand base, 5 oracle, or the TarotFunction names. */
    static String function(String v) {
        String t = v.replace("\"", "").trim().toUpperCase(Locale.ROOT);
        return switch (t) {
            case "1", "ALL" -> "all";
            case "3", "LENORMAND_DC", "RNDC" -> "rnDc";
            case "4", "LENORMAND_BASE", "RNBASE" -> "rnBase";
            case "5", "10", "ORACLE", "ORACLE_DC", "ORACLECARD" -> "oracleCard";
            default -> "tarotDc";
        };
    }

    static String dcFunctionOf(String tarotType) { return switch (tarotType) { case "RayNorman" -> "rnDc"; case "OracleCard" -> "oracleCard"; default -> "tarotDc"; }; }

    static void unlockFunction(User u, String f) {
        if (f.equals("all")) for (String k : List.of("tarotDc", "rnDc", "rnBase", "oracleCard")) u.owned.add("fn:" + k);
        else u.owned.add("fn:" + f);
        if (f.equals("rnDc")) u.owned.add("fn:rnBase");
    }

    static Map<String, Object> deckJson(Store s, Deck d, User u, boolean full) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id); m.put("name", d.name); m.put("e_name", d.eName); m.put("sub_name", d.subName);
        m.put("name_bg", s.img("cover_" + d.id)); m.put("card_bg", s.img("back_deck" + d.id)); m.put("type", d.type);
        m.put("content", d.intro); m.put("unlock_tip", d.free() ? "免费" : d.pType.equals("2") ? (int) d.price + " 猫币解锁" : "¥" + Store.money(d.price) + " 解锁");
        m.put("price", d.pType.equals("2") ? String.valueOf((int) d.price) : Store.money(d.price)); m.put("p_type", d.pType); m.put("have", s.owns(u, d) ? "1" : "0");
        m.put("allow_unlock", d.free() ? "0" : "1"); m.put("ask", "1"); m.put("has_shadow", "0");
        if (full) {
            m.put("cards", cards(s, d));
            String fn = dcFunctionOf(d.type);
            m.put("showUnlockAllDC", s.function(u, fn) ? "0" : "1");
            m.put("unlockAllDCPrice", Store.money(FUNCTION_PRICES.get(fn)));
            m.put("has_transform", "0"); m.put("rules", new ArrayList<>()); m.put("gnCoinsList", new ArrayList<>());
        } else {
            m.put("roundCof", ""); m.put("has_dcoins", d.type.equals("OracleCard") ? "0" : "1"); m.put("decisionBg", s.img("coin_back" + d.id));
            m.put("decisionCards", coins(s, d)); m.put("time", "2024-01-01 08:00:00");
        }
        return m;
    }

    static List<Object> cards(Store s, Deck d) {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < d.cards.size(); i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", d.cardId(i)); c.put("tarot_id", d.id); c.put("name", d.cards.get(i)); c.put("sup_name", d.suits.get(i));
            String img = s.img("card_" + d.id + "_" + i);
            c.put("img", img); c.put("big_img", img); c.put("transform_img", "");
            out.add(c);
        }
        return out;
    }

    static List<Object> coins(Store s, Deck d) {
        List<Object> out = new ArrayList<>();
        if (d.type.equals("OracleCard")) return out;
        String[] names = {"是", "否"};
        for (int i = 0; i < names.length; i++) {
            String img = s.img("coin_" + d.id + "_" + i);
            out.add(new LinkedHashMap<>(Map.of("id", d.id + "0" + i, "tarot_id", d.id, "name", names[i], "img", img, "big_img", img)));
        }
        return out;
    }

    /** An oracle deck's copper cash: its face (sort 102) and its back (sort 1102), as the app's TarotCopperCashType reads them. */
    static List<Object> copperCashes(Store s, Deck d) {
        List<Object> out = new ArrayList<>();
        if (!d.type.equals("OracleCard")) return out;
        String[][] sides = {{"正面", "102"}, {"反面", "1102"}};
        for (int i = 0; i < sides.length; i++) {
            String img = s.img("coin_" + d.id + "_copper" + i);
            out.add(new LinkedHashMap<>(Map.of("id", d.id + "1" + i, "tarot_id", d.id, "name", sides[i][0], "img", img, "big_img", img, "sort", sides[i][1])));
        }
        return out;
    }

    /** Skin d_type as the app's SkinType names it: 1 astro dice, 2 tarot, 3 Lenormand, 4 oracle. */
    static final String[] SKIN_TYPE_NAMES = {"AstroDice", "Tarot", "RayNorman", "OracleCard"};

    static Map<String, Object> skinJson(Store s, Skin k, User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", k.id); m.put("name", k.name); m.put("type", k.category); m.put("d_type", SKIN_TYPE_NAMES[Integer.parseInt(k.dType) - 1]);
        m.put("url", s.img(k.image())); m.put("price", Store.money(k.price)); m.put("p_type", k.pType);
        m.put("default", k.dflt ? "1" : "0"); m.put("own", s.owns(u, k) ? "1" : "0"); m.put("sizeCof", 1.0);
        return m;
    }

    static List<Object> diceFaces(Store s, String skinId) {
        List<Object> out = new ArrayList<>();
        String[][] series = {ZODIAC, new String[12], PLANETS};
        String[] seriesNames = {"ZodiacSign", "House", "Planet"};
        for (int i = 0; i < 12; i++) series[1][i] = "House" + (i + 1);
        int n = 0;
        for (int k = 0; k < 3; k++) for (String name : series[k]) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", skinId + "_" + n); m.put("d_id", skinId); m.put("name", name); m.put("sup_name", seriesNames[k]);
            m.put("img", s.img("dice_" + skinId + "_" + n++));
            out.add(m);
        }
        return out;
    }
}
