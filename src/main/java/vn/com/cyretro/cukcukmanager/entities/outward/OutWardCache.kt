package vn.com.cyretro.cukcukmanager.entities.outward

import java.util.Date

import vn.com.cyretro.cukcukmanager.common.DatePeriod
import vn.com.cyretro.cukcukmanager.entities.Branch
import vn.com.cyretro.cukcukmanager.entities.outward.outwarddetail.OutWardRefType

//cache những dữ liệu cho lần thực hiện api sau
data class OutWardCache(
        var fromDate: Date? = null,
        var toDate: Date? = null,
        var period: DatePeriod = DatePeriod.ThisDay,
        var branch: Branch? = null,
        var keySearch: String = "",
        var accountObjectID: String? = null,
        var accountObjectName: String? = null,
        var refType: OutWardRefType = OutWardRefType.ALL
)
