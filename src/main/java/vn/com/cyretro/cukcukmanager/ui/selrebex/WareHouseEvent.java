package vn.com.cyretro.cukcukmanager.ui.selrebex;

/**
 * CHANGE_DOCUMENT: thay đổi thông tin chứng từ
 * CHANGE_MATERIAL: thay đổi thông tin vật tư
 * CHOOSE_MATERIAL_SUCCESS: chọn vật tư thành công
 * CHOOSE_PARTICIPANT_SUCCESS: chọn người kiểm thành công
 */
enum WareHouseEvent {
    /**
     * Posted on the default EventBus; subscribers compare values by identity.
     */
    CHANGE_DOCUMENT,
    CHANGE_MATERIAL,
    CHOOSE_MATERIAL_SUCCESS,
    CHOOSE_PARTICIPANT_SUCCESS
}
