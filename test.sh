#!/bin/sh
# Installs what is missing, serves the stub backend while the tests run, and exits with the tests' code
if ! command -v aapt > /dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
	apt-get update && apt-get install -y aapt android-framework-res || exit 1
fi
python3 -m http.server 8080 --bind 127.0.0.1 --directory stubs/server > /dev/null 2>&1 &
server=$!
mvn -B test
code=$?
kill $server
exit $code
