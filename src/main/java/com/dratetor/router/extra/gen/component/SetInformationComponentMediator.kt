/*
 * Creates one settings-information component on first use and registers it through the router
 * process helpers: the init function passes that instance to component setup, adjustment and event
 * registration in that order, and the autowired function runs injection for it separately.
 * @Synchronized on these top-level functions locks this file's facade class, so the two never
 * overlap.
 */
package com.dratetor.router.extra.gen.component

import com.dratetor.router.component.SetInformationComponent
import com.dratetor.router.process.initAutowired
import com.dratetor.router.process.initComponent
import com.dratetor.router.process.adjustComponent
import com.dratetor.router.process.initEvent

// 游戏设置信息
val setInformationComponent: SetInformationComponent by lazy {
    SetInformationComponent()
}

@Synchronized
fun initSetInformationComponent() {
    initComponent(setInformationComponent, 0)
    adjustComponent(setInformationComponent, "default", "游戏设置信息，http://203.0.113.10:8090/pages/viewpage.action?pageId=13846596")
    // Backticks split 18 entries of seven semicolon fields; every type field is java.lang.String,
    // and the sixth field can differ from the first, e.g. roleParty maps to party.
    initEvent("roleVIP;roleVIP;java.lang.String;0;DEFAULT;roleVIP;`roleID;roleID;java.lang.String;0;DEFAULT;roleID;`roleName;roleName;java.lang.String;0;DEFAULT;roleName;`serverID;serverID;java.lang.String;0;DEFAULT;serverID;`roleLevel;roleLevel;java.lang.String;0;DEFAULT;roleLevel;`serverName;serverName;java.lang.String;0;DEFAULT;serverName;`roleBalance;roleBalance;java.lang.String;0;DEFAULT;roleBalance;`roleParty;roleParty;java.lang.String;0;DEFAULT;party;`roleGender;roleGender;java.lang.String;0;DEFAULT;roleGender;`rolePartyId;rolePartyId;java.lang.String;0;DEFAULT;partyId;`roleProfession;roleProfession;java.lang.String;0;DEFAULT;profession;`roleRealNameAuth;roleRealNameAuth;java.lang.String;0;DEFAULT;auth;`roleCreateTime;roleCreateTime;java.lang.String;0;DEFAULT;createTime;`roleLevelChangeTime;roleLevelChangeTime;java.lang.String;0;DEFAULT;changeTime;`preStatus;preStatus;java.lang.String;0;DEFAULT;preStatus;`passport;passport;java.lang.String;0;DEFAULT;passport;`notifyUrl;notifyUrl;java.lang.String;0;DEFAULT;notifyUrl;`initCrashReport;initCrashReport;java.lang.String;0;DEFAULT;status;", setInformationComponent)
}

@Synchronized
fun initAutowiredSetInformationComponent() {
    initAutowired("", setInformationComponent, "")
}
