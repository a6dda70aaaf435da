package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The study report page: scores, medal and upgrade.
 */
data class ReportPageDatas(
    var unitScore: Int = 0,
    var unlockNextUnitScore: Int = 0,
    var studyReportJson: String = "",
    var medalInfo: MedalInfo? = null,
    var upgradeFlag: Int = 0,
    var upgradeLevel: String = ""
) : Serializable
