package com.velvono;

public final class R {
    public static final class layout {
        public static final int pk_card_holder;
        public static final int pk_field_holder;
        public static final int pk_toast = 2130968671;

        static {
            pk_card_holder = 2130968669;
            pk_field_holder = 2130968670;
        }
    }

    public static final class id {
        public static final int card_icon;
        public static final int card_num_holder;
        public static final int credit_card_no;
        public static final int expiration;
        public static final int extra_fields;
        public static final int last_four_digits;
        public static final int security_code;
        public static final int text = 2131755017;
        public static final int toast_layout_root = 2131755323;

        static {
            card_icon = 2131755319;
            card_num_holder = 2131755318;
            credit_card_no = 2131755316;
            expiration = 2131755321;
            extra_fields = 2131755320;
            last_four_digits = 2131755317;
            security_code = 2131755322;
        }
    }

    public static final class drawable {
        public static final int checkout_header_gradient = 2130837599;
        public static final int checkout_next_btn_bg = 2130837600;
        public static final int pk_accepted_cards = 2130837726;
        public static final int pk_card_amex;
        public static final int pk_card_cvc;
        public static final int pk_card_discover;
        public static final int pk_card_master;
        public static final int pk_card_paypal;
        public static final int pk_card_visa;
        public static final int pk_default_card;
        public static final int pk_payment_icons = 2130837734;
        public static final int toast_background = 2130837743;

        static {
            pk_card_amex = 2130837727;
            pk_card_cvc = 2130837728;
            pk_card_discover = 2130837729;
            pk_card_master = 2130837730;
            pk_card_paypal = 2130837731;
            pk_card_visa = 2130837732;
            pk_default_card = 2130837733;
        }
    }
}
