package com.simplemobiletools.filemanager.pro
