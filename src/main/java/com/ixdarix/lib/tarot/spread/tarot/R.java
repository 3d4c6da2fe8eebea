package com.ixdarix.lib.tarot.spread.tarot;

public final class R {
    public static final class string {
        public static final int hint_moon_position = 2131886578;
        public static final int hint_moon_position_current_issue = 2131886579;
        public static final int hint_moon_position_female = 2131886580;
        public static final int hint_moon_position_future_development = 2131886581;
        public static final int hint_moon_position_hinder = 2131886582;
        public static final int hint_moon_position_how_to_meet = 2131886583;
        public static final int hint_moon_position_how_to_promote = 2131886584;
        public static final int hint_moon_position_how_to_promote_relationships = 2131886585;
        public static final int hint_moon_position_man = 2131886586;
        public static final int hint_moon_position_passive_outcome = 2131886587;
        public static final int hint_moon_position_past_or_legacy_issues = 2131886588;
        public static final int hint_moon_position_proactive_results = 2131886589;
        public static final int hint_moon_position_relationships_and_interactions = 2131886590;
        public static final int hint_moon_position_significator_card = 2131886591;
        public static final int hint_moon_position_unknown_factors = 2131886592;
        public static final int hint_moon_position_what_to_change = 2131886593;
        public static final int hint_moon_position_what_to_prepare = 2131886594;
    }
}
