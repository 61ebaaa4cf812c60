#!/usr/bin/env bash
# Builds the app and runs its tests: ./build.sh (extra arguments go to the last mvn call,
# for example ./build.sh -Dtest=MainActivityTest).
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B dependency:copy@aars
python3 tools/link_resources.py
mvn -B test "$@"
