package com.cyvolia.corelib.app;

/**
 * Keys for the shared configuration entries.
 */
public enum ConfigKeys {
    API_HOST,//用于网络接口请求域名的key
    APPLICATION_CONTEXT,//用于获取当前应用程序的Context
    CONFIG_READY,//用于配置初始化完成的标识
    ICON,//用于存放图标
    LOADER_DELAYED,//用于记录加载器的延时
    INTERCEPTOR,//一个用于存放拦截器对象的key
    WE_CHAT_APP_ID,//用于存放微信APPID
    WE_CHAT_APP_SECRET,//用于存放微信的AppSecret
    ACTIVITY,//用于获取应用程序中的Activity
    HANDLER,//用于获取Handler对象
    JAVASCRIPT_INTERFACE,//用于存放JavaScript注入对象
}
