package sj.qqkeyboard;

public final class R {
    private R() {}

    public static final class mipmap {
        public static final int dec = 2131624104;
        public static final int deg = 2131624106;
        public static final int dga = 2131624110;
        public static final int ebg = 2131624113;
        public static final int ebh = 2131624114;
        public static final int ebj = 2131624115;
        public static final int ebl = 2131624116;
        public static final int ebo = 2131624117;
        public static final int ebp = 2131624118;
        public static final int ebq = 2131624119;
        public static final int ebr = 2131624120;
        public static final int ebs = 2131624121;
        public static final int ebt = 2131624122;
        public static final int ebu = 2131624123;
        public static final int ebv = 2131624124;
        public static final int eca = 2131624125;
        public static final int ecb = 2131624126;
        public static final int ecc = 2131624127;
        public static final int ecd = 2131624128;
        public static final int ece = 2131624129;
        public static final int ecf = 2131624130;
        public static final int ecg = 2131624131;
        public static final int ech = 2131624132;
        public static final int eci = 2131624133;
        public static final int ecj = 2131624134;
        public static final int ecn = 2131624135;
        public static final int eco = 2131624136;
        public static final int ecp = 2131624137;
        public static final int ecq = 2131624138;
        public static final int ecr = 2131624139;
        public static final int ecv = 2131624140;
        public static final int ecy = 2131624141;
        public static final int ede = 2131624142;
        public static final int edi = 2131624143;
        public static final int eeo = 2131624144;
        public static final int eep = 2131624145;
        public static final int eeq = 2131624146;
        public static final int eer = 2131624147;
        public static final int eew = 2131624148;
        public static final int eex = 2131624149;
        public static final int eft = 2131624150;
        public static final int kys = 2131624322;
        public static final int mwi = 2131624336;

        private mipmap() {}
    }

    public static final class raw {
        public static final int keep = 2131689473;

        private raw() {}
    }

    public static final class string {
        public static final int app_name = 2131755087;

        private string() {}
    }
}
