package com.zalravia.library_model.bean

import java.io.Serializable

/**
 * The answer of reporting study.
 */
class ReportStudyInfo : Serializable
