package com.sms.goldsms;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int ab=0x7f020000;
        public static final int bgdis=0x7f020001;
        public static final int bgm=0x7f020002;
        public static final int exit=0x7f020003;
        public static final int hell_boy=0x7f020004;
        public static final int hqaya=0x7f020005;
        public static final int hqcomment=0x7f020006;
        public static final int hqhelp=0x7f020007;
        public static final int hqjoke=0x7f020008;
        public static final int hqlove=0x7f020009;
        public static final int hqmonaseb=0x7f02000a;
        public static final int hqpanapa=0x7f02000b;
        public static final int hqpand=0x7f02000c;
        public static final int ic_launcher=0x7f02000d;
        public static final int icon=0x7f02000e;
        public static final int joke=0x7f02000f;
        public static final int khabar=0x7f020010;
        public static final int logo=0x7f020011;
        public static final int ss=0x7f020012;
        public static final int unhappy=0x7f020013;
        public static final int up=0x7f020014;
        public static final int upaya=0x7f020015;
        public static final int upjoke=0x7f020016;
        public static final int uplove=0x7f020017;
        public static final int upmonasebat=0x7f020018;
        public static final int uppanapa=0x7f020019;
        public static final int uppand=0x7f02001a;
    }
    public static final class id {
        public static final int Abou=0x7f060022;
        public static final int Button011=0x7f06001d;
        public static final int Button012=0x7f06001e;
        public static final int Button013=0x7f06001a;
        public static final int Button014=0x7f06001b;
        public static final int Button015=0x7f060017;
        public static final int Button016=0x7f060018;
        public static final int News=0x7f060023;
        public static final int SendSms=0x7f060020;
        public static final int ServiceStart=0x7f060021;
        public static final int TableRow01=0x7f06001c;
        public static final int TableRow02=0x7f060019;
        public static final int TableRow03=0x7f060016;
        public static final int button1=0x7f06000c;
        public static final int button2=0x7f06000f;
        public static final int button3=0x7f060010;
        public static final int button4=0x7f060011;
        public static final int button5=0x7f060012;
        public static final int button6=0x7f060013;
        public static final int button7=0x7f060015;
        public static final int button8=0x7f060014;
        public static final int editText1=0x7f060005;
        public static final int editText2=0x7f060009;
        public static final int editText3=0x7f060007;
        public static final int editText4=0x7f06000b;
        public static final int imageView1=0x7f060000;
        public static final int img1=0x7f06000e;
        public static final int joke_archiv_txt=0x7f06000d;
        public static final int product_label=0x7f06001f;
        public static final int textView0=0x7f060004;
        public static final int textView2=0x7f060006;
        public static final int textView3=0x7f060008;
        public static final int textView4=0x7f06000a;
        public static final int ver_content=0x7f060001;
        public static final int writer_content=0x7f060002;
        public static final int writer_mail=0x7f060003;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int comment=0x7f030001;
        public static final int disjoke=0x7f030002;
        public static final int jactiv=0x7f030003;
        public static final int list_item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int option=0x7f030006;
        public static final int single_list_item_view=0x7f030007;
    }
    public static final class menu {
        public static final int menu=0x7f050000;
        public static final int menu2=0x7f050001;
        public static final int menu3=0x7f050002;
    }
    public static final class string {
        public static final int about_btn=0x7f04000a;
        public static final int about_title=0x7f04000b;
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int jdis_text=0x7f040010;
        public static final int joke=0x7f040003;
        public static final int joke_archiv_text=0x7f040011;
        public static final int joke_title=0x7f04000c;
        public static final int love=0x7f040004;
        public static final int other=0x7f040005;
        public static final int panapa=0x7f040007;
        public static final int pand=0x7f040006;
        public static final int sql=0x7f04000d;
        public static final int t_main=0x7f040002;
        public static final int titleServiceStart=0x7f04000e;
        public static final int titlesendsms=0x7f04000f;
        public static final int ver_text=0x7f040009;
        public static final int writer_text=0x7f040008;
    }
}
