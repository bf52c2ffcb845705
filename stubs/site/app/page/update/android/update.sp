{"android":{"version":"1.0","apkurl":"https://update.example/download/hyyz.apk","apkName":"hyyz.apk","app_test":"0"}}
