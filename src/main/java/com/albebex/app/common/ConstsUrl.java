/*
 * Holds the server's base address and the relative endpoint paths that the activities pass to
 * request objects. For example, WalletActivity sends a GET to GetCustomerInfo, and
 * WXPayResultActivity posts GetPayResult with a code parameter. The paths are grouped by their
 * first segment after api/. Most end in "?" so that parameters can follow directly, while detail
 * paths end in "/" so that an identifier can be appended.
 */
package com.albebex.app.common;

public class ConstsUrl {

    /**
     * Ends in a slash and no path below starts with one, so joining the base and a path gives a
     * single separator, e.g. the base plus GetBanners ends in "/api/common/banner?".
     */
    public static final String BASEURL = "https://api.app.example/";

    /**
     * The paths from here to AccountBing sit under api/common; GetBanners, GetPayResult and Alipay
     * use that prefix too.
     */
    public static final String GetSystemConfig = "api/common/system?";
    public static final String GetDocConfig = "api/common/docConfig?";
    public static final String SendCode = "api/common/code?";//发送验证码
    public static final String SmsLogin = "api/common/smsLogin?";//验证码登录
    public static final String Report = "api/common/complain?";//投诉举报
    /**
     * Unlike its neighbours, this path names an image file, yet it keeps the trailing "?" so query
     * parameters attach after the file name.
     */
    public static final String GetCaptcha = "api/common/captcha.jpg?";//图像验证码
    public static final String GetCountry = "api/common/country?";//国家、地区列表
    public static final String AuthLogin = "api/common/authLogin?";//三方登录
    public static final String AccountBing ="api/common/bind?";//绑定

    //首页
    public static final String GetBanners = "api/common/banner?";//轮播图
    //ai财经：
    public static final String CollectInformation = "api/shouye/collectInformation?";//收藏
    public static final String GetInformationType = "api/shouye/informationType?";//资讯分类
    public static final String GetRecommendInformationList = "api/shouye/information/list?";//推荐
    /**
     * Ends in "/" instead of "?", so a value appended to it becomes the last path segment;
     * appending 42 gives "api/shouye/information/info/42".
     */
    public static final String GetinformationInfo = "api/shouye/information/info/";//资讯详情
    //发现
    public static final String GetFloorList = "api/faxian/floor?";//楼盘列表
    public static final String GetInFloorList = "api/faxian/inFloor?";//楼层
    public static final String CommentFloor = "api/faxian/commentFloor?";//楼盘评论
    public static final String CommentInFloor = "api/faxian/commentInFloor?";//楼内评论已改为文章详情评论
    public static final String AddFloorStar = "api/faxian/starFloor?";//楼盘点赞
    public static final String FollowUser = "api/faxian/follow?";//关注
    public static final String GetRecommendList = "api/faxian/recommended/list?";//推荐列表
    /**
     * Same trailing-slash form as GetinformationInfo, so the appended value forms the final
     * segment.
     */
    public static final String GetMomentDetail = "api/faxian/moment/info/";//文章,视频详情
    /**
     * AddStar and GetStarList hold the identical string, so a change to that endpoint path must be
     * made in both constants.
     */
    public static final String AddStar = "api/faxian/star?";//文章,视频点赞
    public static final String Search = "api/faxian/search?";//全局搜索
    public static final String GethotWords = "api/faxian/hotWords?";//热门搜索、全部搜索
    public static final String GetStarList = "api/faxian/star?";//点赞列表
    public static final String AddMoment = "api/faxian/moment?";//编辑文章
    public static final String DelMoment = "api/faxian/delMoment?";//删除文章,视频
    public static final String GetMomentList = "api/faxian/moment/list?";//根据类型获取文章列表
    //商城购物
    public static final String ConfirmOrder = "api/legou/order?";//确认订单
    public static final String GetCommodityTypeList = "api/legou/commodityTypeList?";//分类列表
    public static final String GetCommodityList = "api/legou/commodityList?";//获取分类商品列表
    /**
     * Trailing slash: the appended value becomes the final path segment.
     */
    public static final String GetCommodityInfo = "api/legou/commodity/info/";//商品详情
    public static final String AddShoppingCart = "api/legou/addShoppingCart?";//加购物车
    public static final String EditShoppingCart = "api/legou/editShoppingCart?";//编辑购物车
    public static final String GetShoppingCartList = "api/legou/shoppingCartList?";//购物车列表
    public static final String ReadyOrder = "api/legou/readyOrder?";//确认订单详情
    public static final String CheckShoppingLimit = "api/legou/checkShoppingLimit?";//确认订单检查是否可以提交
    public static final String GetGoodsCommitsList = "api/legou/evaluationList?";//商品评论列表
    //专属管家
    public static final String GetMyGolf = "api/zhuanshu/myGolf?";//我的高尔夫
    /**
     * Every path in this group sits under api/zhuanshu and ends in "?".
     */
    public static final String GetMyShip = "api/zhuanshu/myYacht?";//我的私人游艇
    public static final String GetMyHouse = "api/zhuanshu/myHouse?";//我的专属楼盘
    public static final String GetMyCars = "api/zhuanshu/mycars?";//我的专属车辆
    public static final String GetOnlyYouNum = "api/zhuanshu/numList?";//我的唯一编号
    //我的
    public static final String GetCustomerInfo = "api/my/customer?";//个人信息
    public static final String EditMyInfo = "api/my/user?";//编辑个人信息，扫码登陆确认登陆
    public static final String GetscoreRecordList = "api/my/scoreRecordList?";//积分记录
    public static final String GetislandValList = "api/my/islandValList?";//海量值记录
    public static final String GetmyCouponList = "api/my/myCouponList?";//我的锁享券
    public static final String GetinviterRecordList = "api/my/inviterRecord?";//邀请人记录
    public static final String GetmyCollect = "api/my/myCollect?";//我的收藏
    public static final String ReadScore = "api/my/readScore?";//阅读奖励、分享奖励、分享好友成功奖励
    public static final String GetFollowsList = "api/my/follows?";//关注列表
    public static final String GetFansAndFollows = "api/my/fansAndFollows?";//关注列表，我的粉丝互关列表
    public static final String GetFansList = "api/my/fans?";//粉丝列表
    public static final String GetMomentsList = "api/my/momentList?";//我的文章列表
    public static final String AddAddress = "api/my/address?";//编辑地址
    public static final String DelAddress = "api/my/delAddress?";//删除地址
    public static final String GetMyAddressList = "api/my/addressList?";//地址列表
    public static final String GetOrderDetail = "api/my/orderDetail?";//订单详情
    public static final String OrderClose = "api/my/orderClose?";//取消订单
    public static final String OrderConfirm = "api/my/entryOrder?";//确认收货
    /**
     * The only path here ending in neither "?" nor "/", so a query string appended to it needs its
     * own leading "?".
     */
    public static final String OrdersEvaluation2 = "api/my/ordersEvaluation";//订单评价
    public static final String GetactivityList = "api/my/activityList?";//我的活动列表（单变）
    public static final String GetactivitysignInfo = "api/my/signInfo?";//我的体验活动签到码信息（单变）
    public static final String GetMyOrdersList = "api/my/ordersList?";//我的订单列表
    /**
     * GetMessageList and GetNoReadMessageList sit under api/message rather than api/my, although
     * they are listed with this group.
     */
    public static final String GetMessageList = "api/message/list?";//系统消息列表
    public static final String GetHelpClassList = "api/my/helpClassList?";//帮助分类
    public static final String GetHelpList = "api/my/helpsList?";//帮助列表,意见列表
    public static final String Proposal = "api/my/proposal?";//意见反馈
    public static final String GetNoReadMessageList = "api/message/noRead?";//未读消息列表
    public static final String SignIn = "api/my/signIn?";//扫码签到（单变）

    //邮星广场
    public static final String GetExperienceShop = "api/tiyan/experienceShop/default?";//体验店
    public static final String GetExperienceShopList = "api/tiyan/experienceShop/list?";//体验店列表
    public static final String GetExperienceActivitis = "api/tiyan/experienceActivities/list?";//体验活动列表
    /**
     * GetexperienceSigns and ExperienceSign2 share one path, so both must change together if it
     * moves.
     */
    public static final String GetexperienceSigns = "api/tiyan/experienceSign?";//签到列表（单变、集变）
    public static final String ExperienceSign2 = "api/tiyan/experienceSign?";//签到
    /**
     * Trailing slash again: the appended value forms the last segment.
     */
    public static final String GetexperienceActivitiesInfo = "api/tiyan/experienceActivities/info/";//体验活动详情
    public static final String CancelExperienceSign = "api/tiyan/cancelExperienceSign?";//取消活动

    //充值支付
    public static final String GetPayResult = "api/common/payResult?";//支付结果
    /**
     * Both payment paths live under api/common rather than a group of their own.
     */
    public static final String Alipay = "api/common/unifiedorder?";//支付宝支付
}
