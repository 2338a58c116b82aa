/*
 * Module service for the "person" module, reached through one lazily created shared instance. It
 * stores and reads two server IP addresses under fixed keys through iResource, registers a new
 * PersonUserEntity as the core user when the module is set up, and returns the module user typed
 * as PersonUserEntity.
 */
package com.king.sysclearning.platform.person.logic;

import com.king.sysclearning.platform.person.entity.PersonUserEntity;
import com.king.sysclearning.platform.support.PlatformBaseExtraService;
import com.visualing.kinsun.ui.core.service.VisualingCoreModuleManager;

public class PersonModuleService extends PlatformBaseExtraService {

    /**
     * Fixed keys under which the two server addresses are stored and looked up in iResource.
     */
    public static final String STUDYFILM_IP_ADDRESS = "personmoduleservice_studyfilm_ip_address";

    public static final String TTL53_IP_ADDRESS = "personmoduleservice_ttl53_ip_address";

    /**
     * Shared instance, created on the first getInstance call.
     */
    static PersonModuleService mPersonModuleService;

    public PersonModuleService() {
        super("person");
    }

    /**
     * Creates the instance on the first call; every later call returns that same object.
     */
    public static PersonModuleService getInstance() {
        if (mPersonModuleService == null) {
            mPersonModuleService = new PersonModuleService();
        }
        return mPersonModuleService;
    }

    /**
     * 注册Ttl53服务器ip
     */
    public void initTTL53IpInfo(String ip) {
        iResource().regeditModuleIpAddress(TTL53_IP_ADDRESS, ip);
    }

    /**
     * 获取TTL53服务器ip
     */
    public String getTTL53IpInfo() {
        return iResource().getModuleIpAddress(TTL53_IP_ADDRESS);
    }

    public String getStudyfilmIpInfo() {
        return iResource().getModuleIpAddress(STUDYFILM_IP_ADDRESS);
    }

    /**
     * 注册Studyfilm服务器ip
     */
    public void initStudyfilmIpInfo(String ip) {
        iResource().regeditModuleIpAddress(STUDYFILM_IP_ADDRESS, ip);
    }

    @Override
    public void initModuleService() {
        // Each call registers a fresh, separate PersonUserEntity.
        VisualingCoreModuleManager.getModuleManager().regeditCoreUser(new PersonUserEntity());
    }

    /**
     * Delegates clearing to the user entity.
     */
    public void clearPersonInfo() {
        iUser().clearPersonInfo();
    }

    @Override
    public void destroyModuleService() {

    }

    @Override
    public PersonUserEntity iUser() {
        // The cast holds only if the module's user is a PersonUserEntity, such as the one
        // initModuleService registers.
        return (PersonUserEntity) moduleService().iUser();
    }

}
