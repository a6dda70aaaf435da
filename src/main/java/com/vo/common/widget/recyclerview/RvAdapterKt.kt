package com.vo.common.widget.recyclerview
